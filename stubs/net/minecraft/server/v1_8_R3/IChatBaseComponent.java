// Server build stand-in.
package net.minecraft.server.v1_8_R3;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {

	String getText();

	class ChatSerializer {

		/**
		 * Keeps only the text; Minecraft parses the whole JSON component.
		 */
		public static IChatBaseComponent a(String json) {
			Map<String, Object> component = new Yaml().load(json);
			return () -> (String) component.get("text");
		}

	}

}
