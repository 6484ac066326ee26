/*
 * Holds one template record as three String fields, an ID, a code and a name, with getters,
 * setters and a toString that prints all three.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

public class RateTemplate implements Serializable {

    private String AgentRateTemplateID;
    private String TemplateCode;
    private String TemplateName;

    public String getAgentRateTemplateID() {
        return AgentRateTemplateID;
    }

    public void setAgentRateTemplateID(String AgentRateTemplateID) {
        this.AgentRateTemplateID = AgentRateTemplateID;
    }

    public String getTemplateCode() {
        return TemplateCode;
    }

    public void setTemplateCode(String TemplateCode) {
        this.TemplateCode = TemplateCode;
    }

    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String TemplateName) {
        this.TemplateName = TemplateName;
    }

    @Override
    public String toString() {
        // Each value is printed between single quotes, and a null field prints as the text null,
        // for example AgentRateTemplateID='null'.
        return "RateTemplate{" +
                "AgentRateTemplateID='" + AgentRateTemplateID + '\'' +
                ", TemplateCode='" + TemplateCode + '\'' +
                ", TemplateName='" + TemplateName + '\'' +
                '}';
    }
}
