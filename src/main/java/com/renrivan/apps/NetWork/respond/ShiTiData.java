/*
 * Holds one paged response as plain mutable state: a result code, a message, a list of DataDTO
 * records and a PageInfoDTO. Each field is read and written only through its own getter and
 * setter, with no validation, conversion or link between fields. Calls may therefore come in any
 * order, and an unset field keeps the Java default of null for objects and 0 for ints. The nested
 * classes are static, so they can be built on their own and then attached with setData and
 * setPageInfo.
 */
package com.renrivan.apps.NetWork.respond;

import java.util.ArrayList;

public class ShiTiData {

    /**
     * The getter hands back this same list reference, so adding to or clearing the returned list
     * changes the object's contents. It stays null until setData is called.
     */
    private ArrayList<DataDTO> Data;
    private String Message;
    private PageInfoDTO PageInfo;
    /**
     * Stays 0 when never set, so a response without a code cannot be told apart from one whose
     * code is 0.
     */
    private int ResultCode;

    public ArrayList<DataDTO> getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    public PageInfoDTO getPageInfo() {
        return PageInfo;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setData(ArrayList<DataDTO> Data) {
        this.Data = Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setPageInfo(PageInfoDTO PageInfo) {
        this.PageInfo = PageInfo;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    /**
     * Shares its simple name with TixingData.DataDTO in the same package, so code using both must
     * qualify each by its outer class.
     */
    public static class DataDTO {
        private int Day;
        private int DoCount;
        private int EverydayTestType;
        private String ExamID;
        private String QuestionsID;
        private String SubjectID;
        private String SubjectName;

        public int getDay() {
            return Day;
        }

        public int getDoCount() {
            return DoCount;
        }

        public int getEverydayTestType() {
            return EverydayTestType;
        }

        public String getExamID() {
            return ExamID;
        }

        public String getQuestionsID() {
            return QuestionsID;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public String getSubjectName() {
            return SubjectName;
        }

        public void setDay(int Day) {
            this.Day = Day;
        }

        public void setDoCount(int DoCount) {
            this.DoCount = DoCount;
        }

        public void setEverydayTestType(int EverydayTestType) {
            this.EverydayTestType = EverydayTestType;
        }

        public void setExamID(String ExamID) {
            this.ExamID = ExamID;
        }

        public void setQuestionsID(String QuestionsID) {
            this.QuestionsID = QuestionsID;
        }

        public void setSubjectID(String SubjectID) {
            this.SubjectID = SubjectID;
        }

        public void setSubjectName(String SubjectName) {
            this.SubjectName = SubjectName;
        }
    }

    /**
     * The four counters are stored independently. For RowCount 45 and PageSize 20, the class
     * neither derives PageCount 3 nor keeps CurrentPage in range; each field holds whatever was
     * last set.
     */
    public static class PageInfoDTO {
        private int CurrentPage;
        private int PageCount;
        private int PageSize;
        private int RowCount;

        public int getCurrentPage() {
            return CurrentPage;
        }

        public int getPageCount() {
            return PageCount;
        }

        public int getPageSize() {
            return PageSize;
        }

        public int getRowCount() {
            return RowCount;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public void setRowCount(int RowCount) {
            this.RowCount = RowCount;
        }
    }
}
