package net.minecraft.network.chat;

/**
 * Stand-in for the game's chat Component: m_130674_ makes one of plain text.
 */
public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component m_130674_(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }
}
