package com.dalmerel.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import backend.BackendServer;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * Runs the app under Robolectric for a person: starts the stand-in backend (stubs/server) and the launcher
 * activity named in the manifest,
 * then obeys commands (from app.commands, separated by ';', else from standard input):
 *   shot [name]        PNG of the current screen into app.out (default target/app-run)
 *   dump               the view hierarchy (class, id, text, bounds)
 *   click <id>         performClick on the view with that id name; follows a started activity
 *   type <id> <text>   setText on a TextView/EditText
 *   install <package>  the device has that app (com.android.vending, com.facebook.katana)
 *   tap <text>         performClick on the clickable view around the first shown text (a list item)
 *   back               finish the current activity and return to the previous one
 *   link <url>         what the shown web page would send: the URL goes to its WebViewClient
 *   idle [ms]          let the main looper run (advancing the clock by ms)
 *   wait [ms]          wait in real time (default 1500) for network replies, running the main looper
 *   quit
 * Not part of the test run (surefire excludes it); AppMain or -Dtest=AppSession start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private final File outDir = new File(System.getProperty("app.out", "target/app-run"));
  private int shots;

  @Test
  public void run() throws Exception {
    outDir.mkdirs();
    // the stand-in backend, in-process on a free port; the app's WebConfig reads ereader.baseUrl
    BackendServer backend = new BackendServer().start(Integer.getInteger("ereader.server.port", 0));
    System.setProperty("ereader.baseUrl", backend.url());
    say("backend at " + backend.url());
    String pkg = RuntimeEnvironment.getApplication().getPackageName();
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    if (launch == null) throw new IllegalStateException("no launcher activity in the manifest of " + pkg);
    start(launch);
    say("started " + current().getClass().getName());
    shot("start");

    String script = System.getProperty("app.commands", "");
    if (!script.isBlank()) {
      for (String c : script.split(";")) if (!obey(c.trim())) break;
    } else {
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      say("commands: shot [name] | dump | click <id> | type <id> <text> | back | link <url> | idle [ms] | wait [ms] | quit");
      for (String line; (line = in.readLine()) != null; ) if (!obey(line.trim())) break;
    }
    while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
    backend.stop();
  }

  private boolean obey(String command) throws Exception {
    if (command.isEmpty()) return true;
    List<String> w = new ArrayList<>(Arrays.asList(command.split("\\s+", 3)));
    try {
      switch (w.get(0)) {
        case "quit": case "exit": return false;
        case "shot": shot(w.size() > 1 ? w.get(1) : null); break;
        case "dump": say(dump()); break;
        case "install": { // a package the device has (Google Play, Facebook): what the sign-in buttons check for
          android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
          p.packageName = w.get(1);
          shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
          break;
        }
        case "click": {
          View v = find(w.get(1));
          v.performClick();
          idle(0);
          followStartedActivity();
          say("clicked " + w.get(1) + "; now " + current().getClass().getSimpleName());
          break;
        }
        case "tap": {
          // the clickable view (a list item) around the first shown text equal to the rest of the command
          String text = command.substring(4).trim();
          android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
          View v = dialog != null && dialog.isShowing() ? findText(dialog.getWindow().getDecorView(), text) : null;
          if (v == null) v = findText(current().getWindow().getDecorView(), text);
          if (v == null) throw new IllegalArgumentException("no text " + text);
          while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
          v.performClick();
          idle(0);
          followStartedActivity();
          say("tapped " + text + "; now " + current().getClass().getSimpleName());
          break;
        }
        case "type": ((TextView) find(w.get(1))).setText(w.size() > 2 ? w.get(2) : ""); idle(0); break;
        case "back": {
          current().onBackPressed();
          idle(0);
          if (current().isFinishing() && stack.size() > 1) {
            stack.pop().pause().stop().destroy();
            stack.peek().restart().resume();
          }
          say("now " + current().getClass().getSimpleName());
          break;
        }
        case "link": {
          // what a web page would send: the screen's WebViewClient gets the URL
          android.webkit.WebView web = WebPage.find(current().getWindow().getDecorView());
          boolean taken = WebPage.navigate(web, w.get(1));
          idle(0);
          say("link " + (taken ? "taken" : "left to the page") + "; page last loaded " + WebPage.lastLoaded(web));
          followStartedActivity();
          say("now " + current().getClass().getSimpleName());
          break;
        }
        case "idle": idle(w.size() > 1 ? Long.parseLong(w.get(1)) : 0); break;
        case "wait": {
          long end = System.currentTimeMillis() + (w.size() > 1 ? Long.parseLong(w.get(1)) : 1500);
          while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle(0);
          }
          followStartedActivity();
          say("now " + current().getClass().getSimpleName());
          break;
        }
        default: say("unknown command: " + command);
      }
    } catch (RuntimeException e) {
      StringWriter s = new StringWriter();
      e.printStackTrace(new PrintWriter(s));
      say("failed: " + command + "\n" + s);
    }
    return true;
  }

  private Activity current() {
    return stack.isEmpty() ? null : stack.peek().get();
  }

  @SuppressWarnings("unchecked")
  private void start(Intent intent) throws Exception {
    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // a singleTask activity already in the stack comes back to the top and gets the intent
    if (current() != null && current().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
        == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
      for (ActivityController<? extends Activity> a : stack) {
        if (a.get().getClass() != c) continue;
        while (stack.peek() != a) stack.pop().pause().stop().destroy();
        a.newIntent(intent).restart().resume();
        return;
      }
    }
    if (!stack.isEmpty()) stack.peek().pause().stop();
    stack.push(Robolectric.buildActivity(c, intent).setup());
  }

  private void followStartedActivity() throws Exception {
    Activity from = current();
    boolean forResult = shadowOf(from).peekNextStartedActivityForResult() != null;
    Intent next = shadowOf(from).getNextStartedActivity();
    if (next != null && next.getComponent() != null) {
      // a singleTask activity already running gets the intent (onNewIntent), the ones above it close
      int mode = current().getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode;
      boolean running = stack.stream().anyMatch(c -> c.get().getClass().getName().equals(next.getComponent().getClassName()));
      if (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK && running) {
        while (!current().getClass().getName().equals(next.getComponent().getClassName())) stack.pop().pause().stop().destroy();
        stack.peek().newIntent(next).restart().resume();
        return;
      }
      start(next);
      // a screen that answers at once (the stand-in Google sign-in) hands its result back
      if (forResult && current().isFinishing()) {
        Activity done = current();
        stack.pop().pause().stop().destroy();
        stack.peek().restart().resume();
        shadowOf(from).receiveResult(next, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        idle(0);
        followStartedActivity();
      }
    }
  }

  private void idle(long ms) {
    if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    else shadowOf(Looper.getMainLooper()).idle();
  }

  private static View findText(View v, String text) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = findText(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private View find(String idName) {
    Resources r = current().getResources();
    int id = r.getIdentifier(idName, "id", current().getPackageName());
    if (id == 0) id = r.getIdentifier(idName, "id", "android");
    // a showing dialog (dialogs and dialog fragments have windows of their own) comes first
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    View v = id == 0 || dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    if (v == null && id != 0) v = current().findViewById(id);
    if (v == null) throw new IllegalArgumentException("no view with id " + idName);
    return v;
  }


  private void shot(String name) throws Exception {
    View root = current().getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(b);
    root.draw(canvas);
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      View d = dialog.getWindow().getDecorView();
      canvas.drawColor(0x99000000);
      canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
      d.draw(canvas);
    }
    File f = new File(outDir, String.format("%02d-%s.png", shots++, name != null ? name : current().getClass().getSimpleName()));
    try (FileOutputStream o = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
    say("screenshot " + f.getPath());
  }

  private String dump() {
    StringBuilder sb = new StringBuilder(current().getClass().getName()).append('\n');
    dump(current().getWindow().getDecorView(), 0, sb);
    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    if (dialog != null && dialog.isShowing()) {
      sb.append("dialog ").append(dialog.getClass().getName()).append('\n');
      dump(dialog.getWindow().getDecorView(), 1, sb);
    }
    return sb.toString();
  }

  private void dump(View v, int depth, StringBuilder sb) {
    sb.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
    if (v.getId() != View.NO_ID) {
      try {
        sb.append(" id/").append(v.getResources().getResourceEntryName(v.getId()));
      } catch (Resources.NotFoundException e) {
        sb.append(" id=").append(Integer.toHexString(v.getId()));
      }
    }
    if (v instanceof TextView && !(v instanceof EditText) && ((TextView) v).getText().length() > 0) {
      sb.append(" \"").append(((TextView) v).getText()).append('"');
    }
    if (v instanceof EditText) sb.append(" edit=\"").append(((EditText) v).getText()).append('"');
    if (v.getVisibility() != View.VISIBLE) sb.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
    sb.append(String.format(" [%d,%d %dx%d]%n", v.getLeft(), v.getTop(), v.getWidth(), v.getHeight()));
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, sb);
    }
  }

  private static void say(String s) {
    System.out.println("[app] " + s);
    System.out.flush();
  }
}
