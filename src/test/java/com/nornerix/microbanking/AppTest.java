package com.nornerix.microbanking;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;

import java.util.function.BooleanSupplier;

import bankserver.BankServer;

/** Base of the app's tests: the bank stand-in runs and is back at its seeded state before each test. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    @Before
    public void startBank() throws Exception {
        BankServer.start();
        BankServer.reset();
    }

    /** Runs the main looper until the condition holds (answers of the server arrive on it), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
