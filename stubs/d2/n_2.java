// Stand-in for an app-events (analytics) SDK: its main entry object.
package d2;

public final class n_2 {
    public static final n_2 a = new n_2();
}
