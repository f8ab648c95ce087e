package com.dalmerel.reader;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** Starts the app outside the test run: mvn -q test-compile exec:exec@run-app (see AppSession). */
public final class AppMain {
  public static void main(String[] args) {
    Result r = new JUnitCore().run(AppSession.class);
    for (Failure f : r.getFailures()) System.err.println(f.getTrace());
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
