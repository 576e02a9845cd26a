// The app's start, as a phone does it: Robolectric creates App from the manifest, the launcher activity
// (SplashActivity) runs, and when it starts MainActivity the phone shows that and prints the screen.
// Run it with: mvn test -Dtest=PhoneStart
package host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.briberen.tiktok.R;
import com.briberen.tiktok.view.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneStart {
    @Test
    public void start() throws Exception {
        Phone.standIns();
        MainActivity main = Phone.launch();
        System.out.println("screen: " + main.getClass().getSimpleName());
        TabLayout tabs = main.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        System.out.println("edit_url hint: " + ((EditText) main.findViewById(R.id.edit_url)).getHint());
        printButtons(main.getWindow().getDecorView());
    }

    private static void printButtons(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
