/*
 * Stand-in for the JMessage IM SDK's BasicCallback, written from the app's calls
 * (SplashActivity's three anonymous subclasses): the SDK answers an operation by calling
 * gotResult with 0 for success or a non-zero error code and a message.
 */
package cn.jpush.im.api;

public abstract class BasicCallback {

    public BasicCallback() {
    }

    public abstract void gotResult(int responseCode, String responseMessage);
}
