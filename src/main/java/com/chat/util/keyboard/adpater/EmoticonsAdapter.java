/*
 * A holder type with no fields or behaviour of its own.
 */
package com.chat.util.keyboard.adpater;

/**
 * The emoticon keyboard's page adapter. Only its ViewHolder is needed: EmoticonDisplayListener
 * binds an emoticon into one.
 */
public class EmoticonsAdapter {

    public static class ViewHolder {
    }
}
