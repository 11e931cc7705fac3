// Stand-in for an ad SDK: an ad unit.
package ua;

public class d_2 {
}
