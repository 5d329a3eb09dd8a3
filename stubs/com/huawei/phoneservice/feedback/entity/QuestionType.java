// Stand-in for the feedback SDK's question type: the name a type is listed under.
package com.huawei.phoneservice.feedback.entity;

public class QuestionType {
    public String name;
}
