// Stand-in for the support library's AppCompatActivity: a FragmentActivity.
package android.support.v7.app;

public class AppCompatActivity extends android.support.v4.app.FragmentActivity {
}
