// Stand-in for Minecraft.
package net.minecraft.resources;

public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /**
     * Accepts any characters, unlike Minecraft, which throws on invalid ones.
     */
    public static Identifier parse(String text) {
        int colon = text.indexOf(':');
        return new Identifier(colon < 0 ? "minecraft" : text.substring(0, colon), text.substring(colon + 1));
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
