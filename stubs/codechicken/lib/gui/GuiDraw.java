// Stand-in for CodeChickenLib's GuiDraw (the renderer): binds a texture found on the classpath and
// reports what it would draw.
package codechicken.lib.gui;

import net.minecraft.util.ResourceLocation;

public class GuiDraw {

    /** The path of the texture bound last, or null when it was not on the classpath. */
    public static String boundTexture;

    public static void changeTexture(ResourceLocation texture) {
        String path = "assets/" + texture.domain + "/" + texture.path;
        boundTexture = GuiDraw.class.getClassLoader().getResource(path) == null ? null : path;
        if (boundTexture == null) System.out.println("missing texture " + path);
    }

    public static void drawTexturedModalRect(int x, int y, int u, int v, int width, int height) {
        // Prints the call instead of drawing, unlike CodeChickenLib's GuiDraw.
        System.out.println("draws " + boundTexture + " (" + u + "," + v + " " + width + "x" + height
            + ") at " + x + "," + y);
    }
}
