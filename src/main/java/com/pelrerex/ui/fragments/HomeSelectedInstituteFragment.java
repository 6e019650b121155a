/*
 * Shows the institute the user has picked, a slider of that institute's events that advances on
 * its own, and a form that looks up a student by enrollment number before fees are paid. When the
 * activity is created, it reads saved preferences into fields, splits the saved college name into
 * an institute name and a location, and requests the event list. The reply fills
 * imageSliderArrayList, and setEventsImages then either hides the events section or builds a pager
 * driven by a Timer. Tapping a slide fetches that event's detail and FAQ and opens
 * SelectEventActivity. The pay button posts a student lookup; on a match it parses gateways and
 * payment modes into gatewayNameModeList and opens AppPaymentActivity.
 */
package com.pelrerex.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dx.dxloadingbutton.lib.LoadingButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrerex.R;
import com.pelrerex.adapters.SlidingImageAdapter;
import com.pelrerex.config.App;
import com.pelrerex.interfaces.InterfaceSelectedInstitute;
import com.pelrerex.models.FAQ;
import com.pelrerex.models.GatewayNamesMode;
import com.pelrerex.models.ImageSlider;
import com.pelrerex.models.StudentRequest;
import com.pelrerex.models.StudentResponse;
import com.pelrerex.ui.activities.AppPaymentActivity;
import com.pelrerex.ui.activities.InstituteListActivity;
import com.pelrerex.ui.activities.ScanActivity;
import com.pelrerex.ui.activities.SelectEventActivity;
import com.pelrerex.utils.HandlePermission;
import com.pelrerex.utils.JSONUtilObject;
import com.pelrerex.utils.Utils;
import com.pelrerex.widget.CustomEditTextViewMedium;
import com.pelrerex.widget.CustomTextViewMedium;
import com.pelrerex.wrapper.RestCallback;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class HomeSelectedInstituteFragment extends Fragment implements InterfaceSelectedInstitute {

    private static final String TAG = HomeSelectedInstituteFragment.class.getName();
    private View rootView;

    /*token*/
    private String token;

    /*banner images*/
    private ArrayList<ImageSlider>imageSliderArrayList=new ArrayList<>();

    /*advances the slider; cancelled with the view in onDestroyView*/
    private Timer swipeTimer;

    /*slider images*/
    private void setSliderList(){
        // Builds a new adapter over the current imageSliderArrayList on each call. A tap on a
        // slide reports its pager position and view id along with the event's id, which
        // getViewSelectedEvent sends to fetch the event detail.
        view_pager.setAdapter(new SlidingImageAdapter(getActivity(),imageSliderArrayList,new SlidingImageAdapter.OnClickJobListener() {
            @Override
            public void onClickImage(int position, int viewId, ImageSlider imageSlider) {
                getViewSelectedEvent(position,viewId,imageSlider.getId());
            }
        }));
        // The left and right padding are a fixed 90 pixels and are not scaled by density, unlike
        // the indicator radius below.
        view_pager.setPadding(90,0,90,0);
        circlePageIndicator.setViewPager(view_pager);
        // Converts a 3 dp radius to pixels. On a screen with a density of 2.0, the indicator
        // circles get a 6-pixel radius.
        final float density = this.getResources().getDisplayMetrics().density;
        circlePageIndicator.setRadius(3 * density);

        // The page count is captured once here from the list size, and the Update runnable
        // compares currentPage against it.
        NUM_PAGES = imageSliderArrayList.size();
        // TimerTask.run executes on the Timer's own background thread, which must not touch views.
        // Each tick therefore posts Update through this Handler to the thread that called
        // setSliderList.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            @Override
            public void run() {

                // The wrap check runs before the pager moves. With NUM_PAGES 3, a currentPage of 3
                // is reset to 0 before it is used as an index.
                if (currentPage == NUM_PAGES) {
                    currentPage=0;
                }

                // Post-increment: the pager is sent to the current value, and the field then holds
                // the next index.
                view_pager.setCurrentItem(currentPage++, true);
            }
        };

        // Each view's events load starts one Timer; onDestroyView cancels it.
        swipeTimer = new Timer();
        // The first tick comes 3000 ms after scheduling, then one every 3000 ms until cancel is
        // called.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);

        // The listener is set on the indicator, which receives the pager's page events after
        // setViewPager. It overwrites currentPage with the selected position, including after user
        // swipes, so the next timer tick works from that value.
        circlePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    /*all entity arrayList*/
    private ArrayList<StudentRequest> entityArrayList=new ArrayList<>();

    /*gatewayName arrayList*/
    public ArrayList<GatewayNamesMode>gatewayNameModeList=new ArrayList<>();

    /*FAQ arrayList*/
    public ArrayList<FAQ>faqArrayList=new ArrayList<>();
    /**
     * Set during the student reply to whether the first record's entity has chargesCategory. It is
     * passed to AppPaymentActivity as the text "true" or "false".
     */
    private boolean _chargeCategory=false;

    /*entity id*/
    private String entity="";
    /**
     * All of these are filled from preferences in getData. Only mobileId, mobileTime and
     * mobileVersion go into the student request, and name holds the saved college_name that
     * selectedInstitute splits.
     */
    private String name,location,deviceName,mobileId,mobileVersion,mobileTime;

    /*user data*/
    private String userName,userMobile;

    /**
     * Static, so the slide position and page count are shared by every instance of this fragment.
     * setData resets both to 0 each time the activity is created, before the events request can
     * start a slider.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;

    /**
     * The view fields below are assigned when onCreateView binds the inflated layout, and are set
     * back to null by the binding's unbind.
     */
    @BindView(R.id.ctv_select_institute)
    CustomTextViewMedium ctv_select_institute;

    @BindView(R.id.ctv_location)
    CustomTextViewMedium ctv_location;

    @BindView(R.id.ctv_school_number)
    CustomEditTextViewMedium ctv_school_number;

    @BindView(R.id.dx_pay_fees)
    LoadingButton dx_pay_fees;

    @BindView(R.id.tv_search_institute)
    TextView tv_search_institute;

    @BindView(R.id.tv_scan_institute)
    TextView tv_scan_institute;

    @BindView(R.id.ctv_events)
    CustomTextViewMedium ctv_events;

    @BindView(R.id.rl_events)
    RelativeLayout rl_events;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    @BindView(R.id.circlePageIndicator)
    CirclePageIndicator circlePageIndicator;

    /**
     * selectedInstitute and enrollmentNumber are refreshed from the screen in onClickPayFees.
     * enrollmentNumber starts as the saved enrollment_number.
     */
    private String selectedInstitute,deviceVersion,_id,enrollmentNumber;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates through a copy of the inflater whose context is themed with R.style.NoResize,
        // so the layout's views resolve theme attributes from that style.
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.NoResize);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);
        rootView = localInflater.inflate(R.layout.activity_selected_institute, container,false);
        // Binding must happen here, because onActivityCreated and every later callback use the
        // bound view fields.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Order matters. getData loads the preference fields that init reads (name, entity,
        // token), and setData zeroes the shared slider counters before init's request can start a
        // slider.
        getData();
        setData();
        init();
    }

    private void getData() {
        // Every key defaults to an empty string, so a missing preference becomes "" rather than
        // null. An empty entity or token is still sent as is.
        userName=  App.getAppPreference().getSavedString("userName","");
        userMobile= App.getAppPreference().getSavedString("phone","");

        mobileId= App.getAppPreference().getSavedString("mobileID","");
        mobileTime= App.getAppPreference().getSavedString("mobileTime","");
        mobileVersion= App.getAppPreference().getSavedString("mobileVersion","");
        token= App.getAppPreference().getSavedString("token","");
        deviceName= App.getAppPreference().getSavedString("deviceName","");
        deviceVersion= App.getAppPreference().getSavedString("deviceVersion","");
        _id= App.getAppPreference().getSavedString("_id","");
        enrollmentNumber=App.getAppPreference().getSavedString("enrollment_number","");
        entity= App.getAppPreference().getSavedString("entity","");
        name=App.getAppPreference().getSavedString("college_name","");
        location=App.getAppPreference().getSavedString("location","");

    }

    private void setData() {

        tv_search_institute.setText("Change Institute");

        /*clear all static variables*/
        currentPage=0;
        NUM_PAGES=0;
    }

    private void init() {
        // Registers this fragment with App as its InterfaceSelectedInstitute. The callback only
        // stores a new choice in preferences, and this screen reads them again when its activity
        // is next created.
        App.getAppContext().setInterfaceSelectedInstitute(this);

        /*selected institute page*/
        selectedInstitute();

        /*get events list*/
        getEventsList();
    }

    public void selectedInstitute(){

        // Example: "Alpha College, North Road, East Town" gives "Alpha College" as the name and
        // "North Road,East Town" as the location, because each later part is trimmed and joined
        // with a comma and no space.
        String[] nameParts = name.split(",");
        if(nameParts.length>1){
            String separator = ",";
            String instituteLocation ="";
            /*first part is the institute name, the rest is its location*/
            ctv_select_institute.setText(nameParts[0]);
            ctv_school_number.setText(enrollmentNumber);
            for(int i=1;i<nameParts.length;i++) {
                instituteLocation += nameParts[i].trim() + separator;
            }
            // The loop appends a comma after every part, so this strips the one left at the end.
            if (instituteLocation.endsWith(",")) {
                instituteLocation = instituteLocation.substring(0, instituteLocation.length() - 1);
            }
            ctv_location.setText(instituteLocation);
        }
        else {
            // A name with no comma sets only the institute text. That includes an empty name,
            // which split returns as one empty part. The enrollment field keeps whatever it
            // already showed.
            ctv_select_institute.setText(nameParts[0]);
            ctv_location.setText("");
        }
    }

    /*get events list*/
    private void getEventsList() {
        // Without a connection no request is made. setEventsImages then hides the section, unless
        // the list still holds items from an earlier reply on this instance.
        if(Utils.checkInternetConnection(getContext())) {
            Map<String, String> map = new HashMap<>();
            map.put("entity", entity);
            map.put("limit","true");
            // The callback clears the list before parsing. A failure partway through keeps the
            // items parsed so far, and the catch block shows them (or hides the section).
            App.getApiHelper().getRestApiService(false).getListEvent(token, map).enqueue(new RestCallback<Map>() {
                @Override
                public void onSuccess(Map map, Response response) {

                    imageSliderArrayList.clear();
                    try {
                        // The body arrives as a Map. Gson turns it back into JSON text so that
                        // org.json can walk it.
                        String str = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(str);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        String image_url=null,name;
                        for (int i=0; i<jsonArray.length(); i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // An event with no poster has none (its name is shown), not the
                            // previous event's.
                            image_url = null;
                            if(jsonObject1.has("poster"))
                                image_url = jsonObject1.get("poster").toString();
                            // get throws when _id or name is missing, which ends the loop through
                            // the catch block.
                            String id = jsonObject1.get("_id").toString();
                            name = jsonObject1.get("name").toString();

                            // The last two ImageSlider arguments are empty strings for every event
                            // built here.
                            imageSliderArrayList.add(new ImageSlider(id, image_url, name,"","")) ;
                        }
                        setEventsImages();
                    }catch (Exception e){
                        e.printStackTrace();
                        setEventsImages();
                    }
                }

                @Override
                public void onFailure(ResponseBody errorBody) {
                    setEventsImages();
                }
            });
        }else {
            setEventsImages();
        }
    }

    /*set events images*/
    private void setEventsImages(){
        // A reply that comes after the view is gone has no slider to fill; a new view loads the
        // events again.
        if(getView()==null){
            return;
        }
        // An empty list hides both the events title and the slider container, and no Timer is
        // started in that case.
        if(imageSliderArrayList.size()==0){
            ctv_events.setVisibility(View.GONE);
            rl_events.setVisibility(View.GONE);
        }
        else {
            ctv_events.setVisibility(View.VISIBLE);
            rl_events.setVisibility(View.VISIBLE);
            setSliderList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer posts to this view's pager; the next view starts its own.
        if(swipeTimer!=null){
            swipeTimer.cancel();
        }
    }

    /*get view selected event*/
    private void getViewSelectedEvent(final int pos, int viewId, String eventId)  {
        // Without a connection the tap does nothing at all: no dialog and no alert.
        if(Utils.checkInternetConnection(getActivity())){
            // The progress dialog is dismissed on every path below: success, parse failure and
            // server failure.
            Utils.showProgressDilaog(getActivity());
            Map<String,String> map  = new HashMap<>();
            map.put("id",eventId);
            App.getApiHelper().getRestApiService(false).getViewSelectedEvent(token, map).enqueue(new RestCallback<Map>() {

                @Override
                public void onSuccess(Map map, Response response) {
                    Utils.dismissProgressDilaog();

                    // Cleared before each parse so that FAQs from a previously tapped event are
                    // not carried into the next intent.
                    faqArrayList.clear();
                    try {
                        String str = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(str);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                        String _id = jsonObject1.getString("_id");
                        String name = jsonObject1.getString("name");
                        // getString throws when _id, name or form is missing, and getJSONArray
                        // throws when FAQ is missing. Either case skips navigation. description
                        // and entity are optional.
                        String form = jsonObject1.getString("form");
                        String description="";
                        if(jsonObject1.has("description"))
                            description = jsonObject1.getString("description");
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("FAQ");
                        String question,answer;
                        for(int j=0;j<jsonArray1.length();j++){
                            JSONObject temp = jsonArray1.getJSONObject(j);
                            String _id_faq = temp.getString("_id");
                            question = temp.getString("question");
                            answer = temp.getString("answer");

                            faqArrayList.add(new FAQ(_id_faq,question,answer));
                        }

                        String entity_id="";
                        if(jsonObject1.has("entity")){
                            // The entity is read as a string and parsed again into an object, so
                            // only its _id is kept.
                            String objectEntity = jsonObject1.getString("entity");
                            JSONObject jsonObject3 = new JSONObject(objectEntity);
                            entity_id = jsonObject3.getString("_id");
                        }


                        Intent intent=new Intent(getActivity(), SelectEventActivity.class);
                        // The position is sent as text; for example, slide 2 becomes "2".
                        intent.putExtra("position",pos+"");
                        intent.putExtra("name",name);
                        intent.putExtra("description",description);
                        intent.putExtra("faqArrayList",faqArrayList);
                        intent.putExtra("image_url","image_url");
                        intent.putExtra("event_id",_id);
                        intent.putExtra("form_id",form);
                        intent.putExtra("entity_id",entity_id);
                        startActivity(intent);

                    }catch (Exception e){
                        Utils.dismissProgressDilaog();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(ResponseBody errorBody) {
                    Utils.dismissProgressDilaog();
                    JSONObject jsonObject = null;
                    try {
                        // The error body is read once here. A null body or JSON that does not
                        // parse falls to the generic alert. A body without message leaves error as
                        // null.
                        jsonObject = new JSONObject(errorBody.string());
                        String error = null;
                        if(jsonObject.has("message"))
                            error = jsonObject.getString("message");
                        Utils.showAlert(getActivity(), error);
                    }catch (Exception e){
                        Utils.showAlert(getActivity(), "Internal server error. Please try after some time.");
                    }
                }
            });
        }
    }

    @OnClick(R.id.dx_pay_fees)
    public void onClickPayFees(){

        // Both values are read from the screen, and the enrollment number is saved before any
        // check, so even an empty entry replaces the stored one.
        selectedInstitute=ctv_select_institute.getText().toString();
        enrollmentNumber=ctv_school_number.getText().toString();
        App.getAppPreference().saveString("enrollment_number",enrollmentNumber);

        if(Utils.checkInternetConnection(getActivity())) {
            // Checks run in order: connection, institute text, then enrollment number. Only the
            // first failing check shows an alert.
            if (Utils.isEmpty(selectedInstitute)) {
                Utils.showAlert(getActivity(), "Please Select Institute");
            } else if (Utils.isEmpty(enrollmentNumber)) {
                Utils.showAlert(getActivity(), "Please Type Registration/Admission No.");
            } else {
                // Sends the entity id loaded from preferences, not the institute text shown on
                // screen.
                jsonRequest(entity, enrollmentNumber);
            }
        }
        else{
            Utils.showAlert(getActivity(), "The internet seems unhealthy! check connections");
        }
    }

    private void jsonRequest(String entity, String enrollmentNumber) {

        // Both callbacks stop the spinner with loadingFailed as their first step.
        dx_pay_fees.startLoading();

        JsonObject jsonObject = JSONUtilObject.toStudent(entity,enrollmentNumber,mobileId,mobileTime,mobileVersion);
        App.getApiHelper().getRestApiService(false).getStudentResponse(token,jsonObject).enqueue(new RestCallback<Map>() {
            @Override
            public void onSuccess(Map map, Response response) {
                dx_pay_fees.loadingFailed();
                // The field is then pointed at the list that StudentResponse builds, so the clear
                // only empties the previous list object.
                entityArrayList.clear();
                entityArrayList = StudentResponse.getJsonResponse(response.body());
                // An empty list means no student matched. The number field is cleared and "Student
                // not found" is shown.
                if(entityArrayList.size()>0){
                    try {
                        String str = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(str);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Only the first record in data is read for the entity and charges.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                        if(jsonObject1.has("entity")){
                            // These casts require entity and chargesCategory to be JSON objects;
                            // anything else throws into the catch block.
                            JSONObject jsonObject2 = (JSONObject) jsonObject1.get("entity");
                            if(jsonObject2.has("chargesCategory")){
                                _chargeCategory=true;
                                // Holds one entry per gateway and payment-mode pair. For example,
                                // two gateways with 3 and 1 modes give 4 entries, in reply order.
                                gatewayNameModeList.clear();
                                JSONObject jsonObject3 = (JSONObject) jsonObject2.get("chargesCategory");
                                JSONArray jsonArray1 = jsonObject3.getJSONArray("gateway");
                                for(int i=0;i<jsonArray1.length();i++)
                                {
                                    JSONObject jsonObject4 = jsonArray1.getJSONObject(i);
                                    String gatewayName = jsonObject4.get("gatewayName").toString();

                                    JSONArray jsonArray3 = jsonObject4.getJSONArray("paymentMode");

                                    for(int j=0; j<jsonArray3.length(); j++){
                                        JSONObject jsonObject5 = jsonArray3.getJSONObject(j);
                                        String paymentModeName = jsonObject5.get("paymentModeName").toString();
                                        gatewayNameModeList.add(new GatewayNamesMode(gatewayName,paymentModeName));
                                    }
                                }

                                // The charges bearer is taken only from the first mode of the
                                // first gateway and saved to preferences. Empty arrays here end in
                                // the catch block: no payment screen opens and an alert says so.
                                JSONObject jsonObject_entity = (JSONObject) jsonObject1.get("entity");
                                JSONObject jsonObject4 = (JSONObject) jsonObject_entity.get("chargesCategory");
                                JSONArray jsonArray3 = jsonObject4.getJSONArray("gateway");
                                JSONObject jsonObject5 = (JSONObject) jsonArray3.get(0);
                                JSONArray jsonArray4 = jsonObject5.getJSONArray("paymentMode");
                                JSONObject jsonObject6 = (JSONObject) jsonArray4.get(0);
                                String chargesBearer = jsonObject6.get("chargesBearer").toString();
                                App.getAppPreference().saveString("chargesBearer",chargesBearer);
                            }
                            else
                                _chargeCategory=false;
                        }

                        // A flexibility type that is not numeric throws here and stops navigation.
                        // The parsed value is not used after that.
                        double fee = Double.parseDouble(entityArrayList.get(0).getFlexibilityType());
                        Intent intent=new Intent(getActivity(),AppPaymentActivity.class);
                        // Sent as text, for example "true" when chargesCategory was present.
                        intent.putExtra("chargeCategory",String.valueOf(_chargeCategory));
                        intent.putExtra("message","fromMain");
                        intent.putExtra("entityArrayList",entityArrayList);
                        intent.putExtra("gatewayName",gatewayNameModeList);
                        startActivity(intent);

                    }catch (Exception e){
                        e.printStackTrace();
                        Utils.showAlert(getActivity(), "Internal server error. Please try after some time.");
                    }
                }else{
                    ctv_school_number.setText("");
                    Utils.showAlert(getActivity(), "Student not found");
                }
            }

            @Override
            public void onFailure(ResponseBody errorBody) {
                // Clears the typed number on any server failure, then shows the server's message
                // when the body has one.
                dx_pay_fees.loadingFailed();
                try {
                    ctv_school_number.setText("");
                    JSONObject jsonObject = new JSONObject(errorBody.string());
                    String error = null;
                    if(jsonObject.has("message"))
                        error = jsonObject.getString("message");
                    Utils.showAlert(getActivity(), error);
                }catch (Exception e){
                    Utils.showAlert(getActivity(), "Internal server error. Please try after some time.");
                }
            }
        });
    }

    /*search institute*/
    @OnClick(R.id.tv_search_institute)
    public void onClickSearchInstitute(){

        // Checks connectivity with the application context. The intent carries "selected_activity"
        // under the key context.
        if(Utils.checkInternetConnection(App.getAppContext())){

        Intent intent = new Intent(App.getAppContext(), InstituteListActivity.class);
        intent.putExtra("context","selected_activity");
        startActivity(intent);}
        else
            Utils.showAlert(getActivity(),"The internet seems unhealthy! check connections");
    }


    @OnClick(R.id.tv_scan_institute)
    public void onClickScanInstitute(){
        // Opens the scanner only when HandlePermission.checkPermissionCamera returns true;
        // otherwise this method does nothing further.
        if(HandlePermission.checkPermissionCamera(getActivity()))
            startActivity(new Intent(getActivity(), ScanActivity.class));
    }

    /**
     * Stores the new entity and college name, and blanks the saved enrollment number so a number
     * typed for the old institute is not reused. The visible fields are not changed here.
     */
    @Override
    public void selectedInstitute(String entity, String college_name) {
        App.getAppPreference().saveString("entity",entity);
        App.getAppPreference().saveString("college_name",college_name);
        App.getAppPreference().saveString("enrollment_number","");
    }
}
