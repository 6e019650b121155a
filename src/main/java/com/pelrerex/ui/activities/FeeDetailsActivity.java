/*
 * Shows a student fee entry passed in the launching intent, lets the user edit it or pick a
 * course, and forwards the result to AppPaymentActivity. init reads the list stored under
 * "entityArrayList" and fills every field from its first element only; it also splits the entity
 * name into institute and location. selectedInstitute replaces the course id and the course field
 * when a course is chosen. The proceed button compares the register field against the stored
 * number to decide whether stored or typed values go to the payment screen, together with the
 * course id and the whole list.
 */
package com.pelrerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.pelrerex.R;
import com.pelrerex.config.App;
import com.pelrerex.interfaces.InterfaceSelectedInstitute;
import com.pelrerex.models.StudentRequest;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewBold;

import java.util.ArrayList;

public class FeeDetailsActivity extends AppCompatActivity implements InterfaceSelectedInstitute {

    private static final String TAG = FeeDetailsActivity.class.getName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    Activity activity;
    @BindView(R.id.iv_toolbar_logo)
    ImageView iv_toolbar_logo;
    @BindView(R.id.tv_toolbar_name)
    CustomTextViewBold tv_toolbar_name;
    @BindView(R.id.input_institue_name)
    CustomEditTextViewMedium input_institue_name;
    @BindView(R.id.input_location)
    CustomEditTextViewMedium input_location;
    @BindView(R.id.input_register)
    CustomEditTextViewMedium input_register;
    @BindView(R.id.input_student)
    CustomEditTextViewMedium input_student;
    @BindView(R.id.input_father)
    CustomEditTextViewMedium input_father;
    @BindView(R.id.input_course_name)
    CustomEditTextViewMedium input_course_name;
    @BindView(R.id.dx_proceed_btn)
    LoadingButton dx_proceed_btn;

    int position;
    /**
     * init reads index 0 without checks, so the intent must carry a non-empty list under this key.
     */
    private ArrayList<StudentRequest> entityArrayList = null;
    /**
     * Starts as the first entry's course id, is replaced by selectedInstitute, and is sent on
     * proceed as "idCourse".
     */
    private String idCourse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_details);
        ButterKnife.bind(this);
        activity = this;
        App.getAppContext().setInterfaceSelectedInstitute(this);

        setupToolbar();
        setText();
        init();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void setText() {
        tv_toolbar_name.setText("User Details");
    }

    // The entity name holds the institute name followed by its comma-separated location
    private void init() {
        entityArrayList = (ArrayList<StudentRequest>) getIntent().getSerializableExtra("entityArrayList");
        String entityLocation = entityArrayList.get(0).getEntityName();
        // Example: "A, B , C" gives institute "A" and location "B,C", since each later part is
        // trimmed and the parts are joined with commas. A name with no comma puts the whole name
        // in the institute field and leaves the location empty.
        String[] parts = entityLocation.split(",");
        if (parts.length > 1) {
            input_institue_name.setText("" + parts[0]);
            String location = "";
            for (int i = 1; i < parts.length; i++) {
                location = location + parts[i].trim() + ",";
            }
            // The loop always leaves one trailing comma, and this removes exactly that one.
            if (location.endsWith(",")) {
                location = location.substring(0, location.length() - 1);
            }
            input_location.setText(location);
        } else {
            input_institue_name.setText("" + parts[0]);
            input_location.setText("");
        }
        input_register.setText(entityArrayList.get(0).getEnrollmentNumber());
        input_student.setText(entityArrayList.get(0).getName());
        input_father.setText(entityArrayList.get(0).getFatherName());
        input_course_name.setText(entityArrayList.get(0).getCourseName());
        idCourse = entityArrayList.get(0).getCourseId();
    }

    @Override
    public void selectedInstitute(String id, String data) {
        entityArrayList.get(0).setCourseName(data);
        idCourse = id;
        input_course_name.setText(data);
    }

    @OnClick(R.id.dx_proceed_btn)
    public void onClickProceedButton() {
        dx_proceed_btn.startLoading();
        Intent intent = new Intent(getApplicationContext(), AppPaymentActivity.class);
        intent.putExtra("message", "feeDetails");
        intent.putExtra("idCourse", idCourse);
        // The comparison ignores case. For example, stored "ab12" and typed "AB12" match, so the
        // stored register, name and father values are sent and any edits to the student or father
        // fields are dropped. Otherwise all three typed values are sent. String.valueOf turns a
        // null stored value into the text "null".
        if (String.valueOf(input_register.getText()).equalsIgnoreCase(entityArrayList.get(0).getEnrollmentNumber())) {
            intent.putExtra("inputRegister", String.valueOf(entityArrayList.get(0).getEnrollmentNumber()));
            intent.putExtra("inputStudent", String.valueOf(entityArrayList.get(0).getName()));
            intent.putExtra("inputFather", String.valueOf(entityArrayList.get(0).getFatherName()));
        } else {
            intent.putExtra("inputRegister", String.valueOf(input_register.getText()));
            intent.putExtra("inputStudent", String.valueOf(input_student.getText()));
            intent.putExtra("inputFather", String.valueOf(input_father.getText()));
        }
        // The whole list goes along, including any course name set by selectedInstitute.
        intent.putExtra("entityArrayList", entityArrayList);
        startActivity(intent);
        // Ends the loading state right after launching, so the button is clickable again when the
        // user comes back.
        dx_proceed_btn.loadingFailed();
    }

    @OnClick(R.id.input_course_name)
    public void onClickCourseName() {
        Intent intent = new Intent(getApplicationContext(), SelectedCourseActivity.class);
        // Only the first entry's entity id is passed, under the key "id".
        intent.putExtra("id", entityArrayList.get(0).getEntityId());
        startActivity(intent);
    }

    MenuItem action_settings, action_search;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Same shared menu resource as the other screens; settings and search are hidden every
        // time the menu is prepared.
        action_settings = menu.findItem(R.id.action_settings);
        action_search = menu.findItem(R.id.action_search);
        action_settings.setVisible(false);
        action_search.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
}
