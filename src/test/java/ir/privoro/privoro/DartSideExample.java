/*
 * Starts MainActivity under Robolectric and prints the reply to four channel calls: device info,
 * network state, build info, and a dial with a blank number. Each call goes through DartSide.call,
 * so every line is printed only after its reply arrives or the wait runs out.
 */
package ir.privoro.privoro;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: MainActivity under Robolectric (the Android host) with the Flutter stand-in,
 * then plays the Dart side on its channels and prints each reply. Run it with the README's start
 * command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class DartSideExample {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity, "phone", "currentDeviceInfo", null);
        print(activity, "connectivity", "hasNetwork", null);
        print(activity, "app_release", "readBuild", null);
        // A number made only of spaces; MainActivityTest shows that dial answers false for such
        // input and starts nothing.
        print(activity, "phone", "dial", Map.of("phoneNumber", "   "));
    }

    private static void print(MainActivity activity, String channel, String method, Map<String, ?> arguments) {
        // The arguments part is left out when none are passed, giving lines of the form
        // channel.method -> reply.
        System.out.println(channel + "." + method + (arguments == null ? "" : " " + arguments) + " -> "
                + DartSide.call(activity, channel, method, arguments));
    }
}
