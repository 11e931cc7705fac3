package com.qisi.menu.model;

/**
 * An entry in a keyboard menu list.
 */
public class Item {
}
