// Server build stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat {

	private final String text;

	public PacketPlayOutChat(IChatBaseComponent a, byte b) {
		text = (b == 2 ? "v1_8_R3 action bar: " : "v1_8_R3 chat: ") + a.getText();
	}

	public String toString() {
		return text;
	}

}
