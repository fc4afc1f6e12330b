package com.sky.jpush.evendata;

/**
 * Event of an audit result pushed to the user; the user centre reloads the user on it.
 */
public class ExamineReceiver {
}
