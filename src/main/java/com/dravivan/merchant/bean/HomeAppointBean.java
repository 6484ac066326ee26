/*
 * Holds no fields of its own and only namespaces HomeAppointData: one row made of a name, a clerk
 * name, an appointment time and a remark, all strings. Both classes are Serializable. The time
 * stays a string exactly as received, since no parsing or formatting happens here.
 */
package com.dravivan.merchant.bean;

import java.io.Serializable;

/**
 * The rows of the home ticker (NoticeView).
 */
public class HomeAppointBean implements Serializable {

    public static class HomeAppointData implements Serializable {

        private String Name;
        private String ClerkName;
        private String AppointmentTime;
        private String Remark;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getClerkName() {
            return ClerkName;
        }

        public void setClerkName(String ClerkName) {
            this.ClerkName = ClerkName;
        }

        public String getAppointmentTime() {
            return AppointmentTime;
        }

        public void setAppointmentTime(String AppointmentTime) {
            this.AppointmentTime = AppointmentTime;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
