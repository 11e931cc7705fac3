/*
 * The static offsets and heights are shared by every state. mode and flag belong to each instance,
 * such as the one InputRootView hands to the float manager.
 */
package floatmode;

/**
 * The floating keyboard's layout state: offsets and heights per orientation, and the current
 * layout's mode (1 once laid out floating) and flag.
 */
public final class FloatState {
    public static int portraitOffset;
    public static int landscapeOffset;
    public static int portraitHeight;
    public static int landscapeHeight;

    public int mode;
    public int flag;
}
