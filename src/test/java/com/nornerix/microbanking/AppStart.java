package com.nornerix.microbanking;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nornerix.microbanking.loginDetails.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import bankserver.BankServer;

/**
 * The app's start (README): with the bank stand-in running, Android's launcher starts LoginActivity; the screen
 * is drawn to target/start.png and its texts are printed. Run with `mvn -q test -Dtest=AppStart`.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    /**
     * GraphicsMode NATIVE is needed for the draw below to paint real pixels.
     */
    @Test
    public void start() throws Exception {
        System.out.println("bank stand-in at " + BankServer.url());
        LoginActivity activity = LoginScreenTest.launch();
        // A condition that is already true idles the main looper once, running pending layout
        // before drawing.
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen of " + activity.getClass().getSimpleName() + " written to " + png.getPath());
        printTexts(root);
    }

    /** Prints the texts that are on the screen (not those of pages scrolled out of it). */
    private static void printTexts(View view) {
        // Views off screen have no visible rect, so their whole subtree is skipped.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
