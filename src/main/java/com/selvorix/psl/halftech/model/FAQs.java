/*
 * Parses a JSON response into a status string, a message and a list of question/answer pairs. The
 * constructor reads "statuss", then "message", then the "Faqs" array, building one FaqsArray per
 * element in array order. A JSONException is caught and printed rather than thrown, so a missing
 * key leaves that field and every later one unset; for example, without "message" the FAQ list
 * stays empty.
 */
package com.selvorix.psl.halftech.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FAQs {

    String status;
    String message;
    public ArrayList<FaqsArray> faqsArrays = new ArrayList<>();

    public FAQs(JSONObject jsonObject){
        try {
            status = jsonObject.getString("statuss");
            message = jsonObject.getString("message");
            JSONArray jsonArrayFaqs = jsonObject.getJSONArray("Faqs");
            for (int i = 0 ;i<jsonArrayFaqs.length();i++){
                JSONObject tempObject = jsonArrayFaqs.getJSONObject(i);
                faqsArrays.add(new FaqsArray(tempObject));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    public String getStatuss() {
        return status;
    }

    public void setStatuss(String statuss) {
        status = statuss;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Inner (non-static) class, so each instance is tied to an enclosing FAQs. A missing
     * "question" also skips reading "answer", which leaves both Q and A null.
     */
    public class FaqsArray {

        public String Q;
        public String A;

        public FaqsArray(JSONObject jsonObject){

            try {
                Q = jsonObject.getString("question");
                A = jsonObject.getString("answer");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public String getQ() {
            return Q;
        }

        public void setQ(String Q) {
            this.Q = Q;
        }

        public String getA() {
            return A;
        }

        public void setA(String A) {
            this.A = A;
        }
    }
}
