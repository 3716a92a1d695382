/*
 * Requests one runtime permission at a time and reports the outcome through a listener. The
 * constructor registers the launcher, which must happen before the activity is started.
 * get_permession shows the system prompt, and the callback then calls is_granted or fail, or does
 * nothing if no listener is set. have_permession checks the current state without asking the user.
 */
package API;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

public class Permession_tool {
    private  AppCompatActivity p_act;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    public ActionListener actionListener;
    public Permession_tool(AppCompatActivity activity){
        p_act = activity;
        actionListener = null;
        //註冊權限請求的回呼
        requestPermissionLauncher = p_act.registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        if(actionListener!=null)
                            actionListener.is_granted();
                    } else {
                        if(actionListener!=null)
                            actionListener.fail();
                    }
                });
    }
    public void get_permession(String permession_name){
        requestPermissionLauncher.launch(permession_name);
    }
    public boolean have_permession(String permession_name){ //檢查權限
        return ActivityCompat.checkSelfPermission(p_act, permession_name) == PackageManager.PERMISSION_GRANTED;
    }
    public interface ActionListener{
        void fail(); //失敗動作
        void is_granted(); //成功動作
    }
}
