package com.sky.jpush.evendata;

/**
 * Event posted after a job post was published; the job lists refresh on it.
 */
public class Addcraftssuccess {
}
