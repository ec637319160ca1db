package com.selnolin.qswl_huo.host;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.ApiServer;

/**
 * The start command: starts the API server replacement, then the app from its launcher activity, and reads commands:
 * tap ID|TEXT, tap ID X Y, type ID TEXT, swipe ID left|right|up|down, back, wait SECONDS, start ACTIVITY [k=v …],
 * broadcast ACTION [k=v …], network off|on, screen, quit. After each command it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println("API server at " + ApiServer.start());
        Host host = new Host();
        Intent launcher = host.app().getPackageManager().getLaunchIntentForPackage(host.app().getPackageName());
        host.start(launcher);
        System.out.print(host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        int shots = 0;
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split("\\s+");
            try {
                switch (w[0]) {
                    case "tap":
                        if (line.matches("tap \\S+ \\d+ \\d+")) {
                            host.tap(w[1], Float.parseFloat(w[2]), Float.parseFloat(w[3]));
                        } else {
                            host.tap(rest(line, 1));
                        }
                        break;
                    case "type": host.type(w[1], w.length > 2 ? rest(line, 2) : ""); break;
                    case "swipe": host.swipe(w[1], w[2]); break;
                    case "back": host.back(); break;
                    case "wait": host.waitSeconds(Double.parseDouble(w[1])); break;
                    case "start": host.start(extras(new Intent(host.app(), activity(host, w[1])), w)); break;
                    case "broadcast":
                        host.app().sendBroadcast(extras(new Intent(w[1]).setPackage(host.app().getPackageName()), w));
                        host.settle();
                        break;
                    case "network": host.network("on".equals(w[1])); break;
                    case "screen":
                        File png = host.screenshot(new File("target/screen-" + (++shots) + ".png"));
                        System.out.println("(screenshot " + png.getPath() + ")");
                        break;
                    case "quit": return;
                    default: System.out.println("unknown command: " + w[0]);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print(host.screen());
        }
    }

    private static String rest(String line, int words) {
        return line.split("\\s+", words + 1)[words];
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activity(Host host, String name) throws Exception {
        ActivityInfo[] all = host.app().getPackageManager().getPackageInfo(host.app().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : all) {
            if (info.name.equals(name) || info.name.endsWith("." + name)) {
                return (Class<? extends Activity>) Class.forName(info.name);
            }
        }
        throw new IllegalArgumentException("no such activity in the manifest: " + name);
    }

    /** key=value words after the second; whole numbers go as int extras. */
    private static Intent extras(Intent intent, String[] w) {
        for (int i = 2; i < w.length; i++) {
            String[] kv = w[i].split("=", 2);
            if (kv[1].matches("-?\\d{1,9}")) {
                intent.putExtra(kv[0], Integer.parseInt(kv[1]));
            } else {
                intent.putExtra(kv[0], kv[1]);
            }
        }
        return intent;
    }
}
