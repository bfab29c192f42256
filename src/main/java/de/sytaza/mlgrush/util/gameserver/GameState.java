/*
 * Phases a round moves through: lobby, in game, ending.
 */
package de.sytaza.mlgrush.util.gameserver;

public enum GameState
{

    LOBBY,
    INGAME,
    ENDING;

}
