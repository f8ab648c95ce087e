package com.dalmerel.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import backend.BackendServer;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Runs the app under Robolectric for a person: starts the stand-in backend (stubs/server; none when
 * ereader.baseUrl names one, ereader.server.port and ereader.server.data set the started one's port and
 * catalogue), grants the permissions the manifest asks for as an install does, starts the launcher
 * activity named in the manifest, then obeys commands (from app.commands, separated by ';', else from
 * standard input):
 *   shot [name]        PNG of the current screen and its open dialogs into app.out (default target/app-run)
 *   dump               the view hierarchy (class, id, text, bounds on the screen in pixels)
 *   click <id>         performClick on the shown view with that id name (while a dialog is shown, click, type,
 *                      enter, tap and scroll find views in the top dialog only, as a finger reaches no other)
 *   type <id> <text>   setText on a TextView/EditText
 *   enter <id>         the keyboard's action key (search, done...) on that text field
 *   install <package>  the device has that app (com.android.vending, com.facebook.katana, com.whatsapp):
 *                      it opens from the launcher and takes a share, a web link and a mail
 *   tap <text>         performClick on the clickable view around the first shown text (a list item)
 *   tap <id> <n>       a touch on the middle of the n-th shown item (from 0) of that list
 *   touch <x> <y>      a finger's tap at that point of the screen (pixels, as dump shows them)
 *   swipe <x1> <y1> <x2> <y2>  a finger's quick stroke (a page turn, a carousel, a banner)
 *   scroll <id> [px]   the finger drags that list's content up by px (negative: down), held still before each
 *                      lift (no fling); without px to its end and once past it (where a list loads its next page)
 *   back               the back key (to an open dialog first)
 *   restart            closes every screen and starts the launcher again: the same device, data and backend
 *   link <url>         what the shown web page would send: the URL goes to its WebViewClient
 *   idle [ms]          let the main looper run (advancing the clock by ms)
 *   wait [ms]          wait in real time (default 1500) for network replies, running the main looper
 *   quit
 * After each command, as the system would: a screen the app started comes up (an intent to another app is
 * printed; a singleTask one already open comes back, unless it is finishing: then a new one starts), a screen
 * that finished goes and the one below comes back, with its result if it asked for one; then the screen and its
 * dialogs are drawn, as a frame would (a pager's smooth scroll moves on only so).
 * Not part of the test run (surefire excludes it); AppMain or -Dtest=AppSession start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppSession {
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** What each screen on the stack was started with: its intent and request code (-1: no result asked). */
  private final Map<Activity, IntentForResult> started = new HashMap<>();
  private final File outDir = new File(System.getProperty("app.out", "target/app-run"));
  private final android.app.Application app = RuntimeEnvironment.getApplication();
  private Intent launch;
  private int shots;

  @Test
  public void run() throws Exception {
    outDir.mkdirs();
    // the start command hands these on empty when not given
    for (String p : new String[] {"ereader.baseUrl", "ereader.server.port", "ereader.server.data"}) {
      if (System.getProperty(p, "").isEmpty()) System.clearProperty(p);
    }
    // the stand-in backend, in-process on a free port, unless one is named; the app's WebConfig reads ereader.baseUrl
    BackendServer backend = System.getProperty("ereader.baseUrl") != null ? null
        : new BackendServer().start(Integer.getInteger("ereader.server.port", 0));
    if (backend != null) System.setProperty("ereader.baseUrl", backend.url());
    say("backend at " + System.getProperty("ereader.baseUrl"));
    // the device grants the permissions the manifest asks for, as an install does (Robolectric grants none)
    PackageManager pm = app.getPackageManager();
    shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    launch = pm.getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) throw new IllegalStateException("no launcher activity in the manifest of " + app.getPackageName());
    start(new IntentForResult(launch, -1));
    settle();
    say("started " + current().getClass().getName());
    shot("start");

    String script = System.getProperty("app.commands", "");
    if (!script.isBlank()) {
      for (String c : script.split(";")) if (!obey(c.trim())) break;
    } else {
      BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
      say("commands: shot [name] | dump | click <id> | type <id> <text> | enter <id> | tap <text> | tap <id> <n> | touch <x> <y>"
          + " | swipe <x1> <y1> <x2> <y2> | scroll <id> [px] | back | restart | install <package> | link <url>"
          + " | idle [ms] | wait [ms] | quit");
      for (String line; (line = in.readLine()) != null; ) if (!obey(line.trim())) break;
    }
    while (!stack.isEmpty()) stack.pop().close();
    if (backend != null) backend.stop();
  }

  private boolean obey(String command) throws Exception {
    if (command.isEmpty()) return true;
    List<String> w = new ArrayList<>(Arrays.asList(command.split("\\s+", 3)));
    try {
      switch (w.get(0)) {
        case "quit": case "exit": return false;
        case "shot": shot(w.size() > 1 ? w.get(1) : null); break;
        case "dump": say(dump()); break;
        case "install": { // a package the device has: what the sign-in buttons check for, where a share or a link goes
          PackageInfo p = new PackageInfo();
          p.packageName = w.get(1);
          ShadowPackageManager device = shadowOf(app.getPackageManager());
          device.installPackage(p);
          ComponentName main = new ComponentName(p.packageName, p.packageName + ".Main");
          device.addActivityIfNotPresent(main);
          String[][] takes = {{Intent.ACTION_MAIN}, {Intent.ACTION_SEND, "*/*"}, {Intent.ACTION_VIEW, "http", "https"},
              {Intent.ACTION_SENDTO, "mailto"}};
          for (String[] t : takes) {
            IntentFilter f = new IntentFilter(t[0]);
            f.addCategory(t.length == 1 ? Intent.CATEGORY_LAUNCHER : Intent.CATEGORY_DEFAULT);
            for (int i = 1; i < t.length; i++) if (t[i].contains("/")) f.addDataType(t[i]); else f.addDataScheme(t[i]);
            device.addIntentFilterForActivity(main, f);
          }
          break;
        }
        case "click": {
          find(w.get(1)).performClick();
          idle(0);
          say("clicked " + w.get(1));
          break;
        }
        case "tap": {
          String text = command.substring(4).trim();
          if (text.matches("\\S+ \\d+") && id(w.get(1)) != 0) {
            // the n-th item shown of a list, touched in its middle (an item without text: a cover)
            View item = ((ViewGroup) find(w.get(1))).getChildAt(Integer.parseInt(w.get(2)));
            if (item == null) throw new IllegalArgumentException("no item " + w.get(2) + " shown in " + w.get(1));
            Rect r = onScreen(item);
            gesture(r.exactCenterX(), r.exactCenterY(), r.exactCenterX(), r.exactCenterY(), 0, 60);
          } else {
            // the clickable view (a list item) around the first shown text equal to the rest of the command
            View v = find(u -> u instanceof TextView && text.contentEquals(((TextView) u).getText()));
            if (v == null) throw new IllegalArgumentException("no text " + text);
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            v.performClick();
            idle(0);
          }
          say("tapped " + text);
          break;
        }
        case "touch": {
          float x = Float.parseFloat(w.get(1)), y = Float.parseFloat(w.get(2));
          gesture(x, y, x, y, 0, 60);
          say("touched " + x + "," + y);
          break;
        }
        case "swipe": {
          String[] p = command.split("\\s+");
          gesture(Float.parseFloat(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3]), Float.parseFloat(p[4]), 10, 10);
          say("swiped");
          break;
        }
        case "scroll": {
          // the finger drags across the list's middle, half its height a stroke at most, and rests before it lifts (no fling)
          View v = find(w.get(1));
          Rect r = onScreen(v);
          int left = w.size() > 2 ? Integer.parseInt(w.get(2)) : Integer.MAX_VALUE, strokes = 0;
          for (boolean atEnd = false; left != 0 && !atEnd && strokes < 100; strokes++) {
            atEnd = w.size() < 3 && !v.canScrollVertically(1);
            // strokes of even length (a last one of a pixel or two would be a tap)
            int d = left / ((Math.abs(left) - 1) / (r.height() / 2) + 1);
            gesture(r.exactCenterX(), r.exactCenterY() + d / 2f, r.exactCenterX(), r.exactCenterY() - d / 2f, 10, 250);
            if (w.size() > 2) left -= d;
          }
          say("scrolled " + w.get(1) + " in " + strokes + " strokes" + (v.canScrollVertically(1) ? "" : ", at its end"));
          break;
        }
        case "type": ((TextView) find(w.get(1))).setText(w.size() > 2 ? w.get(2) : ""); idle(0); break;
        case "enter": {
          // the keyboard's action key sends the field's IME action (a single-line field without one: done)
          TextView t = (TextView) find(w.get(1));
          int action = t.getImeOptions() & EditorInfo.IME_MASK_ACTION;
          t.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
          idle(0);
          say("entered " + w.get(1));
          break;
        }
        case "back": { // the back key goes to the window in front: an open dialog, else the screen
          List<Dialog> open = dialogs();
          if (open.isEmpty()) current().onBackPressed();
          else open.get(open.size() - 1).onBackPressed();
          idle(0);
          break;
        }
        case "restart": {
          // the user closed every screen and starts the app again from the launcher: the same device and backend
          while (!stack.isEmpty()) stack.pop().close();
          started.clear();
          idle(0);
          start(new IntentForResult(launch, -1));
          say("restarted");
          break;
        }
        case "link": {
          // what a web page would send: the screen's WebViewClient gets the URL
          android.webkit.WebView web = WebPage.find(current().getWindow().getDecorView());
          boolean taken = WebPage.navigate(web, w.get(1));
          idle(0);
          say("link " + (taken ? "taken" : "left to the page") + "; page last loaded " + WebPage.lastLoaded(web));
          break;
        }
        case "idle": idle(w.size() > 1 ? Long.parseLong(w.get(1)) : 0); break;
        case "wait": {
          long end = System.currentTimeMillis() + (w.size() > 1 ? Long.parseLong(w.get(1)) : 1500);
          while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle(0);
          }
          break;
        }
        default: say("unknown command: " + command);
      }
      settle();
      if (!stack.isEmpty()) draw();
      if (!stack.isEmpty() && !w.get(0).matches("shot|dump")) {
        say("now " + current().getClass().getSimpleName() + (dialogs().isEmpty() ? "" : " with a dialog"));
      }
    } catch (Exception e) {
      StringWriter s = new StringWriter();
      e.printStackTrace(new PrintWriter(s));
      say("failed: " + command + "\n" + s);
    }
    return true;
  }

  private Activity current() {
    if (stack.isEmpty()) throw new IllegalStateException("no screen is open (restart starts the app again)");
    return stack.peek().get();
  }

  @SuppressWarnings("unchecked")
  private void start(IntentForResult request) throws Exception {
    Intent intent = request.intent;
    // a screen the manifest does not declare cannot start (NameNotFoundException)
    int mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
    Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    // a singleTask activity already in the stack comes back to the top and gets the intent, the ones above it close;
    // one that is finishing is passed over (it goes in settle) and a new one starts
    if (mode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK) {
      for (ActivityController<? extends Activity> a : stack) {
        if (a.get().getClass() != c || a.get().isFinishing()) continue;
        while (stack.peek() != a) stack.pop().close();
        a.newIntent(intent).restart().resume();
        return;
      }
    }
    if (!stack.isEmpty()) stack.peek().pause().stop();
    ActivityController<? extends Activity> a = Robolectric.buildActivity(c, intent).setup();
    stack.push(a);
    started.put(a.get(), request);
  }

  /**
   * What the system does after the app's turn, until nothing is left to do: the screens the app started
   * come up in turn (an intent to another app is printed, as that app would open); the screens that
   * finished go, and when the top one went, the one below comes back with its result if it asked for one.
   */
  private void settle() throws Exception {
    for (boolean again = true; again; ) {
      List<IntentForResult> next = new ArrayList<>();
      for (IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) next.add(0, r);
      shadowOf(app).clearNextStartedActivities();
      for (IntentForResult r : next) {
        ComponentName to = r.intent.getComponent();
        if (to == null || !to.getPackageName().equals(app.getPackageName())) {
          say("another app opens: " + r.intent + (r.intent.getExtras() != null ? " " + r.intent.getExtras() : ""));
        } else {
          start(r);
        }
      }
      ActivityController<? extends Activity> top = stack.peek();
      for (Iterator<ActivityController<? extends Activity>> i = stack.iterator(); i.hasNext(); ) {
        ActivityController<? extends Activity> a = i.next();
        if (a.get().isFinishing()) {
          a.close();
          i.remove();
        }
      }
      again = !next.isEmpty() || stack.peek() != top;
      if (stack.peek() == top || top == null) continue;
      IntentForResult request = started.remove(top.get());
      if (stack.isEmpty()) {
        say("the app closed");
        return;
      }
      stack.peek().restart();
      if (request != null && request.requestCode >= 0) {
        Activity done = top.get();
        shadowOf(current()).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
      }
      stack.peek().resume();
      idle(0);
    }
    started.keySet().removeIf(Activity::isDestroyed);
  }

  /**
   * A finger on the screen: down at (x1,y1), moves to (x2,y2) in steps of 10 ms, rests there upMs and lifts.
   * While it rests the screen goes on reporting it where it stands, every 10 ms, as a touch screen reports
   * a finger held still: a list's velocity tracker then sees it stopped, and a rest throws no fling.
   */
  private void gesture(float x1, float y1, float x2, float y2, int moves, long upMs) {
    List<Dialog> open = dialogs();
    Dialog top = open.isEmpty() ? null : open.get(open.size() - 1);
    // a showing dialog's window takes the touch, in its own coordinates (outside it: a touch outside)
    Rect at = top == null ? new Rect() : place(top);
    long down = SystemClock.uptimeMillis();
    int still = (int) Math.max(1, upMs / 10);
    for (int i = 0; i <= moves + still + 1; i++) {
      int action = i == 0 ? MotionEvent.ACTION_DOWN : i > moves + still ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      float f = moves == 0 ? 1 : Math.min(i, moves) / (float) moves;
      if (i > 0 && i <= moves + still) idle(10);
      float x = x1 + (x2 - x1) * f - at.left, y = y1 + (y2 - y1) * f - at.top;
      MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
      e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
      if (top != null) top.dispatchTouchEvent(e);
      else current().dispatchTouchEvent(e);
      e.recycle();
    }
    // a single tap is known once no second one follows; menus and pages animate
    idle(500);
  }

  private void idle(long ms) {
    if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    else shadowOf(Looper.getMainLooper()).idle();
  }

  /** The current screen's open dialogs (dialogs and dialog fragments have windows of their own), the last shown last. */
  private List<Dialog> dialogs() {
    List<Dialog> open = new ArrayList<>();
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      open.remove(d);
      Context c = d.getContext();
      while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
      if (d.isShowing() && c == current()) open.add(d);
    }
    return open;
  }

  /** Where the dialog's window stands on the screen, by its gravity (none: in the middle). */
  private Rect place(Dialog d) {
    View root = current().getWindow().getDecorView(), v = d.getWindow().getDecorView();
    Rect r = new Rect();
    Rect screen = new Rect(0, 0, root.getWidth(), root.getHeight());
    Gravity.apply(d.getWindow().getAttributes().gravity, v.getWidth(), v.getHeight(), screen, r);
    return r;
  }

  /** The view's bounds on the screen. */
  private Rect onScreen(View v) {
    int[] p = new int[2];
    v.getLocationInWindow(p);
    for (Dialog d : dialogs()) {
      if (d.getWindow().getDecorView() != v.getRootView()) continue;
      Rect at = place(d);
      p[0] += at.left;
      p[1] += at.top;
    }
    return new Rect(p[0], p[1], p[0] + v.getWidth(), p[1] + v.getHeight());
  }

  /** The first shown view that matches: in the top dialog while one is shown (a finger reaches none below), else the screen. */
  private View find(Predicate<View> match) {
    List<Dialog> open = dialogs();
    View root = open.isEmpty() ? current().getWindow().getDecorView() : open.get(open.size() - 1).getWindow().getDecorView();
    return find(root, match);
  }

  private static View find(View v, Predicate<View> match) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (match.test(v)) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = find(g.getChildAt(i), match);
        if (found != null) return found;
      }
    }
    return null;
  }

  private int id(String idName) {
    Resources r = current().getResources();
    int id = r.getIdentifier(idName, "id", current().getPackageName());
    return id != 0 ? id : r.getIdentifier(idName, "id", "android");
  }

  /** The shown view with that id (one that is gone or invisible, as under a finger, is not found). */
  private View find(String idName) {
    int id = id(idName);
    View v = id == 0 ? null : find(u -> u.getId() == id);
    if (v == null) throw new IllegalArgumentException("no shown view with id " + idName);
    return v;
  }

  /** The screen and its open dialogs drawn, as a frame is: a pager's smooth scroll moves on as it is drawn. */
  private Bitmap draw() {
    View root = current().getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(b);
    root.draw(canvas);
    for (Dialog dialog : dialogs()) {
      Rect at = place(dialog);
      canvas.drawColor(0x99000000);
      canvas.save();
      canvas.translate(at.left, at.top);
      dialog.getWindow().getDecorView().draw(canvas);
      canvas.restore();
    }
    return b;
  }

  private void shot(String name) throws Exception {
    Bitmap b = draw();
    File f = new File(outDir, String.format("%02d-%s.png", shots++, name != null ? name : current().getClass().getSimpleName()));
    try (FileOutputStream o = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, o);
    }
    say("screenshot " + f.getPath());
  }

  private String dump() {
    StringBuilder sb = new StringBuilder(current().getClass().getName()).append('\n');
    dump(current().getWindow().getDecorView(), 0, sb);
    for (Dialog dialog : dialogs()) {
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
    Rect r = onScreen(v);
    sb.append(String.format(" [%d,%d %dx%d]%n", r.left, r.top, r.width(), r.height()));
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
