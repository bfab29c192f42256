// Stand-in of the v1_8_R3 server internals for the MLGRush project; not the real server.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {

    final String text;

    IChatBaseComponent(String text) {
        this.text = text;
    }

    public static class ChatSerializer {

        /** Reads the JSON text component (JSON is read as YAML). */
        public static IChatBaseComponent a(String json) {
            Map<?, ?> component = new Yaml().load(json);
            return new IChatBaseComponent(String.valueOf(component.get("text")));
        }
    }
}
