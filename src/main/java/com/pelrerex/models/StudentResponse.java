/*
 * Turns a loosely typed response object into a list of StudentRequest records. getJsonResponse
 * serializes the object with Gson, parses that text with org.json and walks its "data" array. For
 * each element it clears the class's static scratch fields and fills them from the element and its
 * nested course, entity, transport, meta and hostel objects. It then hands them positionally to
 * the StudentRequest constructor. The static fields carry values between these steps, and each
 * element's values stay in them only until the next element resets them.
 */
package com.pelrerex.models;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance state; all the work goes through the static method and the static fields.
 */
public class StudentResponse {

    /**
     * Static scratch fields, emptied at the start of each record.
     */
    public static String _id, name, enrollmentNumber, fatherName, mobile, gender, amountDue, courseId,
            courseName, entityId, entityName, entityLogo, totalFee, courseInstallments,
            lateFine, days, value, minAmt, flexibilityType, studentDataType,
            transportId, transportRoute, metaInstallment, metaRemark,
            metaCourse, metaLastDate, metaHostel, metaTransport, hostelId, hostelCategory, paymentGateway;

    /**
     * The installment fees of the current record: a new list for each record, so each StudentRequest
     * keeps its own.
     */
    public static ArrayList totalFeeArrayList = new ArrayList();

    /**
     * Returns one StudentRequest per element, in the order of the "data" array. A missing key only
     * leaves its field null. A missing "data" array or any parse error ends the walk, and the
     * records built before it are returned, so the result is never null but may be shorter than
     * the array. For example, with three elements whose second has a "course" that is a string
     * rather than an object, only the first record comes back.
     */
    public static ArrayList getJsonResponse(Object result) {

        JSONArray dataArray;
        JSONObject courseObject;
        JSONObject entityObject;
        JSONObject transportObject;
        ArrayList studentList = new ArrayList();
        String fineObject;
        boolean metaObj;

        try {
            Gson gson = new Gson();
            // Gson turns result into JSON text whatever its Java type, so org.json can read it in
            // the next step.
            String json = gson.toJson(result);
            JSONObject responseObject = new JSONObject(json);
            dataArray = responseObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject objects = dataArray.getJSONObject(i);
                // Every scratch field is cleared before each element, so a key missing from this
                // element yields null instead of the previous element's value.
                _id = name = enrollmentNumber = fatherName = mobile = gender = amountDue = courseId = courseName = entityId
                        = entityName = entityLogo = totalFee = courseInstallments = lateFine = days = value = minAmt
                        = flexibilityType = studentDataType = transportId = transportRoute = metaInstallment = metaRemark
                        = metaCourse = metaLastDate = metaHostel = metaTransport = hostelId = hostelCategory = paymentGateway = null;
                totalFeeArrayList = new ArrayList();
                if (objects.has("_id")) {
                    _id = objects.getString("_id");
                }
                if (objects.has("name")) {
                    name = objects.getString("name");
                }
                if (objects.has("enrollmentNumber")) {
                    enrollmentNumber = objects.getString("enrollmentNumber");
                }
                if (objects.has("fatherName")) {
                    fatherName = objects.getString("fatherName");
                }
                if (objects.has("mobile")) {
                    mobile = objects.getString("mobile");
                }
                if (objects.has("gender")) {
                    gender = objects.getString("gender");
                }
                if (objects.has("amountDue")) {
                    amountDue = objects.getString("amountDue");
                }
                if (objects.has("lateFine")) {
                    // The "fine" value is read as text and parsed again as an object. If "fine" is
                    // absent, an empty object is read, as for a fine without "days".
                    lateFine = objects.optString("lateFine");
                    fineObject = objects.optString("fine", "{}");
                    JSONObject fineObj = new JSONObject(fineObject);
                    if (fineObj.has("days")) {
                        // A fine with "days" but no "value" throws here and ends the walk.
                        days = fineObj.getString("days");
                        value = fineObj.getString("value");
                    } else {
                        // Without "days", the lateFine text stands in for days and value is fixed
                        // at "1": lateFine "30" gives days "30" and value "1".
                        days = lateFine;
                        value = "1";
                    }
                }
                if (objects.has("course")) {
                    // The cast requires "course" to be a nested object; any other type throws
                    // ClassCastException and stops the walk.
                    courseObject = (JSONObject) objects.get("course");
                    if (courseObject.has("_id")) {
                        courseId = courseObject.getString("_id");
                    }
                    if (courseObject.has("name")) {
                        courseName = courseObject.getString("name");
                    }
                    if (courseObject.has("installments")) {
                        courseInstallments = courseObject.getString("installments");
                    }
                    // A course without "installments" adds no fees.
                    JSONArray array = courseObject.has("installments") ? courseObject.getJSONArray("installments") : new JSONArray();
                    for (int k = 0; k < array.length(); k++) {
                        JSONObject jsonObject = array.getJSONObject(k);
                        // An installment with no "totalFee" repeats the previous installment's
                        // value, so the list always gets one entry per installment.
                        if (jsonObject.has("totalFee")) {
                            totalFee = jsonObject.getString("totalFee");
                        }
                        // Because totalFee was reset to null at the start of the element, a first
                        // installment with no "totalFee" adds null: installments [{},
                        // {"totalFee":"500"}] give [null, "500"].
                        totalFeeArrayList.add(totalFee);
                    }
                }
                if (objects.has("entity")) {
                    // As with course, "entity" must be a nested object or the cast throws; the
                    // same holds for "transport" below.
                    entityObject = (JSONObject) objects.get("entity");
                    if (entityObject.has("_id")) {
                        entityId = entityObject.getString("_id");
                    }
                    if (entityObject.has("name")) {
                        entityName = entityObject.getString("name");
                    }
                    if (entityObject.has("logo")) {
                        entityLogo = entityObject.getString("logo");
                    }
                    if (entityObject.has("minAmt")) {
                        minAmt = entityObject.getString("minAmt");
                    }
                    if (entityObject.has("flexibilityType")) {
                        flexibilityType = entityObject.getString("flexibilityType");
                    }
                    if (entityObject.has("studentDataType")) {
                        studentDataType = entityObject.getString("studentDataType");
                    }
                    if (entityObject.has("paymentGateway")) {
                        paymentGateway = entityObject.getString("paymentGateway");
                    }
                }
                objects.has("payments");
                if (objects.has("transport")) {
                    transportObject = (JSONObject) objects.get("transport");
                    if (transportObject.has("_id")) {
                        transportId = transportObject.getString("_id");
                    }
                    if (transportObject.has("route")) {
                        transportRoute = transportObject.getString("route");
                    }
                }
                if (objects.has("meta")) {
                    // metaObj tells the record whether a "meta" key was present at all, even if
                    // none of its inner keys are.
                    metaObj = true;
                    // The meta value is taken as a string and parsed again as its own JSON object;
                    // text that is not a JSON object throws and ends the walk.
                    String meta = objects.getString("meta");
                    JSONObject metaResponse = new JSONObject(meta);
                    if (metaResponse.has("installment")) {
                        metaInstallment = metaResponse.getString("installment");
                    }
                    if (metaResponse.has("course")) {
                        metaCourse = metaResponse.getString("course");
                    }
                    if (metaResponse.has("remark")) {
                        metaRemark = metaResponse.getString("remark");
                    }
                    if (metaResponse.has("lastDate")) {
                        metaLastDate = metaResponse.getString("lastDate");
                    }
                    if (metaResponse.has("hostel")) {
                        metaHostel = metaResponse.getString("hostel");
                    }
                    if (metaResponse.has("transport")) {
                        metaTransport = metaResponse.getString("transport");
                    }
                } else {
                    metaObj = false;
                }
                if (objects.has("hostel")) {
                    // Hostel is handled like meta: its string is parsed into its own object, and
                    // only _id and category are taken from it.
                    String hostel = objects.getString("hostel");
                    JSONObject hostelResponse = new JSONObject(hostel);
                    if (hostelResponse.has("_id")) {
                        hostelId = hostelResponse.getString("_id");
                    }
                    if (hostelResponse.has("category")) {
                        hostelCategory = hostelResponse.getString("category");
                    }
                }

                // The arguments are positional and nearly all Strings, so their order must follow
                // the StudentRequest constructor exactly. lateFine comes right after fatherName,
                // and metaRemark and metaLastDate follow the fee list at the end. A swap here
                // still compiles and silently mixes values.
                studentList.add(new StudentRequest(_id, name, enrollmentNumber, fatherName, lateFine,
                        mobile, gender, amountDue, days,
                        value, courseId, courseName, courseInstallments,
                        entityId, entityName, entityLogo, minAmt,
                        flexibilityType, studentDataType, paymentGateway,
                        transportId, transportRoute, metaObj, metaInstallment,
                        metaCourse, metaHostel, metaTransport, hostelId, hostelCategory,
                        totalFeeArrayList , metaRemark , metaLastDate));
            }
        } catch (Exception e) {
            // After the stack trace is printed, the method falls through and returns the records
            // added so far.
            e.printStackTrace();
        }
        return studentList;
    }
}
