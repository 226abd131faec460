// Server build stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle {

	/**
	 * Lacks Minecraft's CLEAR and RESET actions.
	 */
	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}

	private final String text;

	public PacketPlayOutTitle(EnumTitleAction a, IChatBaseComponent b) {
		text = "v1_8_R3 " + a.name().toLowerCase() + ": " + b.getText();
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		text = "v1_8_R3 times: " + fadeIn + " " + stay + " " + fadeOut + " ticks";
	}

	public String toString() {
		return text;
	}

}
