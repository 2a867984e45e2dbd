/*
 * Runs a script of calls against the bridges as Unity would. Each line names a class, a static
 * method and text arguments. The method is found by name and argument count, and its arguments are
 * converted to the parameter types. After each call the main looper is drained, so posted work and
 * its Unity messages appear before the result line is printed.
 */
package com.drarania.unity.unikit;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The start: does the host's part (the game's Application, Unity's activity), then makes each call of
 * the file that -Dcalls names as Unity does, by class, method name and arity, and prints its result.
 * Lines: full.class.Name TAB method TAB arg..., '#' starts a comment.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void run() throws Exception {
        // Every log line, Unity messages included, is printed as it is written, so messages
        // interleave with the result lines.
        ShadowLog.stream = System.out;
        UnityHost.start();
        // The calls property must be set, since Paths.get(null) throws NullPointerException.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // A line is a comment only when '#' is its first character; a line of only whitespace
            // is skipped.
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            // split drops trailing empty fields, so an empty last argument vanishes and lowers the
            // arity.
            String[] parts = line.split("\t");
            // "com.x.B\tsetAccountId\tplayer-7" gives args ["player-7"], and two fields give no
            // args. A line with one field makes copyOfRange throw, because 2 is greater than 1.
            String[] args = Arrays.copyOfRange(parts, 2, parts.length);
            // forName needs the full class name. The first match wins, so overloads with the same
            // name and arity have no fixed choice.
            Method method = find(Class.forName(parts[0]), parts[1], args.length);
            Class<?>[] types = method.getParameterTypes();
            Object[] values = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                values[i] = convert(types[i], args[i]);
            }
            // The receiver is null because only static methods are found; a void method prints
            // "null".
            Object result = method.invoke(null, values);
            UnityHost.runLooper();
            System.out.println(method.getDeclaringClass().getSimpleName() + "." + parts[1]
                    + "(" + String.join(", ", args) + ") -> " + result);
        }
    }

    /**
     * getMethods sees public methods only, inherited ones included.
     */
    private static Method find(Class<?> owner, String name, int arity) {
        for (Method method : owner.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == arity
                    && Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        throw new IllegalArgumentException("no public static " + owner.getName() + "." + name + "/" + arity);
    }

    private static Object convert(Class<?> type, String text) {
        if (type == boolean.class) {
            // Any text other than "true", in any case, gives false.
            return Boolean.parseBoolean(text);
        } else if (type == int.class) {
            // Text that is not a number throws NumberFormatException and ends the run.
            return Integer.parseInt(text);
        } else if (type == long.class) {
            return Long.parseLong(text);
        } else if (type == long[].class) {
            // Array arguments are comma-separated: "0,30,110" gives {0, 30, 110}.
            return Arrays.stream(text.split(",")).mapToLong(Long::parseLong).toArray();
        } else if (type == int[].class) {
            return Arrays.stream(text.split(",")).mapToInt(Integer::parseInt).toArray();
        } else if (Context.class.isAssignableFrom(type) && text.equals("activity")) {
            return UnityPlayer.currentActivity;
        }
        // Any other type gets the raw text, so a boxed Integer or a Context given other text makes
        // invoke throw IllegalArgumentException.
        return text;
    }
}
