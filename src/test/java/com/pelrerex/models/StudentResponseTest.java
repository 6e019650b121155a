/*
 * Feeds a search reply parsed by Gson into StudentResponse.getJsonResponse and checks that each
 * student keeps its own course name, installment fees and late fine. Students whose course has no
 * installments, or who have no course at all, come out with an empty fee list.
 */
package com.pelrerex.models;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The students a search answers with, as StudentResponse turns them into StudentRequests.
 */
public class StudentResponseTest {

    @Test
    public void eachStudentKeepsItsOwnCourseFeesAndFine() {
        // Gson reads leniently here, so keys and most values can go unquoted. The four students
        // step down from two installments to one, then to a course without installments, then to
        // no course.
        Map<?, ?> found = new Gson().fromJson("{data:["
                + "{_id:s1,name:Riya,course:{_id:c5,name:'Class 5',installments:[{totalFee:'100'},{totalFee:'200'}]}},"
                + "{_id:s2,name:Arjun,lateFine:'10',course:{_id:c8,name:'Class 8',installments:[{totalFee:'300'}]}},"
                + "{_id:s3,name:Meera,course:{_id:c9,name:'Class 9'}},"
                + "{_id:s4,name:Kabir}]}", Map.class);
        List<StudentRequest> students = StudentResponse.getJsonResponse(found);

        assertEquals(4, students.size());
        assertEquals(Arrays.asList("100", "200"), students.get(0).getTotalFee());
        assertEquals(Collections.singletonList("300"), students.get(1).getTotalFee());
        // a late fine without its fine object counts it per day, as a fine without days does
        assertEquals("10", students.get(1).getDays());
        assertEquals("1", students.get(1).getValue());
        assertEquals("Class 9", students.get(2).getCourseName());
        assertEquals(Collections.emptyList(), students.get(2).getTotalFee());
        assertEquals("Kabir", students.get(3).getName());
        assertEquals(Collections.emptyList(), students.get(3).getTotalFee());
    }
}
