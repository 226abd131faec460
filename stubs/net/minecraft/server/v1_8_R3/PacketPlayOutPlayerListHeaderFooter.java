// Server build stand-in.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter {

	private final IChatBaseComponent a;
	private IChatBaseComponent b;

	public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent a) {
		this.a = a;
	}

	public String toString() {
		return "v1_8_R3 tab header: " + a.getText() + " | footer: " + b.getText();
	}

}
