// Stand-in for the maker's base library (com.viterbi.common), written from its callers in the app.
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbLogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import con.hdsjj.dbfdg.R;

/**
 * A feedback form (text and a contact); each sent entry is added to "feedback.txt" in the app's
 * files.
 */
public class FeedbackActivity extends AppCompatActivity {

    private EditText etContent;
    private EditText etContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vtb_activity_feedback);
        findViewById(R.id.vtb_iv_left).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.vtb_tv_title)).setText(R.string.vtb_feedback_title);
        etContent = findViewById(R.id.vtb_et_content);
        etContact = findViewById(R.id.vtb_et_contact);
        findViewById(R.id.vtb_tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(getString(R.string.vtb_feedback_empty));
            return;
        }
        String contact = etContact.getText().toString().trim();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        File file = new File(getFilesDir(), "feedback.txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(time + "\t" + contact + "\t" + content.replace('\n', ' ') + "\n");
        } catch (IOException e) {
            VtbLogUtil.e("FeedbackActivity", e.getMessage());
            ToastUtils.showShort(getString(R.string.vtb_feedback_failed));
            return;
        }
        ToastUtils.showShort(getString(R.string.vtb_feedback_done));
        finish();
    }
}
