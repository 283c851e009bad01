/*
 * Carries a response made of a result code, a message, several whole-number and flag settings, and
 * a list of DataDTO records, each of which owns a list of OptionsDTO entries. Data is nested
 * strictly downward: the outer object holds the ArrayList, each DataDTO holds its Options list,
 * and no class reads or changes another's fields. Every accessor is a direct field read or write
 * with no checks, so unset values stay null, 0 or false, and callers may set fields in any order.
 * Because collections are stored by reference, a list passed to a setter stays shared with the
 * caller.
 */
package com.renrivan.apps.NetWork.respond;

import java.util.ArrayList;
import java.util.List;

public class TixingData {

    private String Message;
    private int ResultCode;
    /**
     * This TestCount is a single value for the whole response, and each DataDTO has its own
     * TestCount that nothing keeps in step with it. Two records with TestCount 3 and 4 do not make
     * this 7 unless a caller sets it so.
     */
    private int TestCount;
    private int UpGradesType;
    private ArrayList<DataDTO> Data;
    /**
     * Both flags default to false, which is also what an absent value reads as.
     */
    private boolean IsStartUpGrades;
    private boolean IsStartVideoAnalysisUpGrade;

    /**
     * ShareIndexCount and the two VideoAnalysisUpGrade limits below are plain ints set and read
     * independently; no method compares a count against its limit.
     */
    private int ShareIndexCount;

    private int VideoAnalysisUpGradeLimitTime;
    private int VideoAnalysisUpGradeLimitCount;

    public int getShareIndexCount() {
        return ShareIndexCount;
    }

    public int getVideoAnalysisUpGradeLimitCount() {
        return VideoAnalysisUpGradeLimitCount;
    }

    public int getVideoAnalysisUpGradeLimitTime() {
        return VideoAnalysisUpGradeLimitTime;
    }

    /**
     * Parameters in this group start lower-case while the fields start upper-case, which is why
     * the assignments need no this. prefix. Renaming a parameter to the field's exact name without
     * adding this. would make the line assign the parameter to itself and leave the field
     * unchanged.
     */
    public void setShareIndexCount(int shareIndexCount) {
        ShareIndexCount = shareIndexCount;
    }

    public void setVideoAnalysisUpGradeLimitCount(int videoAnalysisUpGradeLimitCount) {
        VideoAnalysisUpGradeLimitCount = videoAnalysisUpGradeLimitCount;
    }

    public void setVideoAnalysisUpGradeLimitTime(int videoAnalysisUpGradeLimitTime) {
        VideoAnalysisUpGradeLimitTime = videoAnalysisUpGradeLimitTime;
    }

    /**
     * Boolean getters use the is prefix followed by the full field name, giving the doubled isIs
     * form, and callers must use that exact name.
     */
    public boolean isIsStartVideoAnalysisUpGrade() {
        return IsStartVideoAnalysisUpGrade;
    }

    public void setIsStartVideoAnalysisUpGrade(boolean isStartVideoAnalysisUpGrade) {
        IsStartVideoAnalysisUpGrade = isStartVideoAnalysisUpGrade;
    }

    public void setIsStartUpGrades(boolean isStartUpGrades) {
        IsStartUpGrades = isStartUpGrades;
    }

    public boolean isIsStartUpGrades() {
        return IsStartUpGrades;
    }

    public String getMessage() {
        return Message;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public int getTestCount() {
        return TestCount;
    }

    public int getUpGradesType() {
        return UpGradesType;
    }

    /**
     * Returns the stored ArrayList itself, not a copy, and gives null until setData runs.
     */
    public ArrayList<DataDTO> getData() {
        return Data;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public void setTestCount(int TestCount) {
        this.TestCount = TestCount;
    }

    public void setUpGradesType(int UpGradesType) {
        this.UpGradesType = UpGradesType;
    }

    public void setData(ArrayList<DataDTO> Data) {
        this.Data = Data;
    }

    /**
     * One record of the Data list. It is a static nested class, so it can be built without an
     * outer TixingData instance, and its simple name repeats ShiTiData.DataDTO.
     */
    public static class DataDTO {
        private String UserUnique;
        /**
         * Times such as CreateTime, CorrectUpdateTime and HandleTime are kept as unparsed Strings,
         * while VideoBeginTime and VideoEndTime are ints. No method relates the two kinds or
         * checks that begin comes before end.
         */
        private String CreateTime;
        private int VideoEndTime;
        /**
         * TestCount, WrongCount, CorrectCount and RightCount are independent ints; no method
         * checks that they add up or stay non-negative.
         */
        private int TestCount;
        private int WrongCount;
        private String ExamID;
        private String Answers;
        /**
         * Stored as a double and not recomputed from WrongCount and TestCount. For WrongCount 2
         * and TestCount 8, it still holds whatever was set rather than 0.25.
         */
        private double WrongRate;
        private int AnalysisCount;
        private String ID;
        private int QuestionType;
        private int CorrectCount;
        private String CorrectUpdateTime;
        private int MarkCSCount;
        /**
         * Several int fields from here on, such as IsRepeat, IsAnalysis and IsDifficult, carry Is
         * names but are ints, not booleans. Callers therefore compare numbers, and an unset one
         * reads 0.
         */
        private int Status;
        private int DealCSStatus;
        private int IsRepeat;
        private String HandleUsername;
        private String Content;
        private String SectionID;
        private String ChapterID;
        private int IsAnalysis;
        /**
         * Sort, Num and MaterialsSort are only stored. Neither class orders its lists by them, so
         * list order is whatever order the list was built in.
         */
        private int Sort;
        private int CollectCount;
        private int IsDifficult;
        private int RightCount;
        private String HandleTime;
        private String SubjectID;
        private int Num;
        private int MaterialsSort;
        /**
         * Holds whole numbers only, unlike the double WrongRate: 35 can be stored here, but 0.35
         * cannot.
         */
        private int DifficultTestPointRate;
        private String TextAnalysis;
        private int DealCorrecState;
        private int IsHaveAnalysis;

        private int IsDifficultTestPoint;

        private String VideoUnique;

        private String ClassHoursId;

        private int VideoStatus;
        /**
         * isReal breaks the upper-case pattern of the fields above, yet its accessors are
         * getIsReal and setIsReal, so the accessor names alone do not show the field's case.
         */
        private int isReal;

        private int VideoBeginTime;

        /**
         * Declared as List rather than ArrayList, so setOptions accepts any List implementation
         * and the getter returns that same instance.
         */
        private List<OptionsDTO> Options;

        private String LetvVideoId;

        /**
         * oldid, qyear, cc_VideoId, video and videoLength are lower-case fields, and their setters
         * use this. because each parameter has exactly the field's name.
         */
        private String oldid;

        private int qyear;

        /**
         * cc_VideoId, LetvVideoId, VideoUnique and video are separate Strings. None is filled from
         * another, so any mix of them may be null at once.
         */
        private String cc_VideoId;
        private String video;

        private int videoLength;

        /**
         * Unlike in setVideoBeginTime, the parameter here matches the field name, so the this.
         * prefix is what makes the assignment reach the field.
         */
        public void setQyear(int qyear) {
            this.qyear = qyear;
        }

        public int getQyear() {
            return qyear;
        }

        public String getCc_VideoId() {
            return cc_VideoId;
        }

        public String getVideo() {
            return video;
        }

        public void setCc_VideoId(String cc_VideoId) {
            this.cc_VideoId = cc_VideoId;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public void setVideoLength(int videoLength) {
            this.videoLength = videoLength;
        }

        public void setOldid(String oldid) {
            this.oldid = oldid;
        }

        public String getOldid() {
            return oldid;
        }

        public int getVideoBeginTime() {
            return VideoBeginTime;
        }

        /**
         * The parameter differs from the field only in case, so the unqualified name on the left
         * side refers to the field.
         */
        public void setVideoBeginTime(int videoBeginTime) {
            VideoBeginTime = videoBeginTime;
        }

        public String getLetvVideoId() {
            return LetvVideoId;
        }

        public void setLetvVideoId(String letvVideoId) {
            LetvVideoId = letvVideoId;
        }

        public void setVideoStatus(int videoStatus) {
            VideoStatus = videoStatus;
        }

        public int getVideoStatus() {
            return VideoStatus;
        }

        /**
         * Takes and returns an int like the other Is fields, and any value, not only 0 or 1, is
         * stored unchanged.
         */
        public void setIsReal(int isReal) {
            this.isReal = isReal;
        }

        public int getIsReal() {
            return isReal;
        }

        public void setClassHoursId(String classHoursId) {
            ClassHoursId = classHoursId;
        }

        public String getClassHoursId() {
            return ClassHoursId;
        }

        public void setVideoUnique(String videoUnique) {
            VideoUnique = videoUnique;
        }

        public String getVideoUnique() {
            return VideoUnique;
        }

        public String getUserUnique() {
            return UserUnique;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getVideoEndTime() {
            return VideoEndTime;
        }

        public int getTestCount() {
            return TestCount;
        }

        public int getWrongCount() {
            return WrongCount;
        }

        public String getExamID() {
            return ExamID;
        }

        public String getAnswers() {
            return Answers;
        }

        public double getWrongRate() {
            return WrongRate;
        }

        public int getAnalysisCount() {
            return AnalysisCount;
        }

        public String getID() {
            return ID;
        }

        public int getQuestionType() {
            return QuestionType;
        }

        public int getCorrectCount() {
            return CorrectCount;
        }

        public String getCorrectUpdateTime() {
            return CorrectUpdateTime;
        }

        public int getMarkCSCount() {
            return MarkCSCount;
        }

        public int getStatus() {
            return Status;
        }

        public int getDealCSStatus() {
            return DealCSStatus;
        }

        public int getIsRepeat() {
            return IsRepeat;
        }

        public String getHandleUsername() {
            return HandleUsername;
        }

        public String getContent() {
            return Content;
        }

        public String getSectionID() {
            return SectionID;
        }

        public String getChapterID() {
            return ChapterID;
        }

        public int getIsAnalysis() {
            return IsAnalysis;
        }

        public int getSort() {
            return Sort;
        }

        public int getCollectCount() {
            return CollectCount;
        }

        public int getIsDifficult() {
            return IsDifficult;
        }

        public int getRightCount() {
            return RightCount;
        }

        public String getHandleTime() {
            return HandleTime;
        }

        public String getSubjectID() {
            return SubjectID;
        }

        public int getNum() {
            return Num;
        }

        public int getMaterialsSort() {
            return MaterialsSort;
        }

        public int getDifficultTestPointRate() {
            return DifficultTestPointRate;
        }

        public String getTextAnalysis() {
            return TextAnalysis;
        }

        public int getDealCorrecState() {
            return DealCorrecState;
        }

        public int getIsHaveAnalysis() {
            return IsHaveAnalysis;
        }

        public int getIsDifficultTestPoint() {
            return IsDifficultTestPoint;
        }

        /**
         * Returns the live Options list, so changes made through it show up in every holder of the
         * same reference. It is null until setOptions is called.
         */
        public List<OptionsDTO> getOptions() {
            return Options;
        }


        public void setUserUnique(String UserUnique) {
            this.UserUnique = UserUnique;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setVideoEndTime(int VideoEndTime) {
            this.VideoEndTime = VideoEndTime;
        }

        public void setTestCount(int TestCount) {
            this.TestCount = TestCount;
        }

        public void setWrongCount(int WrongCount) {
            this.WrongCount = WrongCount;
        }

        public void setExamID(String ExamID) {
            this.ExamID = ExamID;
        }

        public void setAnswers(String Answers) {
            this.Answers = Answers;
        }

        public void setWrongRate(double WrongRate) {
            this.WrongRate = WrongRate;
        }

        public void setAnalysisCount(int AnalysisCount) {
            this.AnalysisCount = AnalysisCount;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setQuestionType(int QuestionType) {
            this.QuestionType = QuestionType;
        }

        public void setCorrectCount(int CorrectCount) {
            this.CorrectCount = CorrectCount;
        }

        public void setCorrectUpdateTime(String CorrectUpdateTime) {
            this.CorrectUpdateTime = CorrectUpdateTime;
        }

        public void setMarkCSCount(int MarkCSCount) {
            this.MarkCSCount = MarkCSCount;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public void setDealCSStatus(int DealCSStatus) {
            this.DealCSStatus = DealCSStatus;
        }

        public void setIsRepeat(int IsRepeat) {
            this.IsRepeat = IsRepeat;
        }

        public void setHandleUsername(String HandleUsername) {
            this.HandleUsername = HandleUsername;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setSectionID(String SectionID) {
            this.SectionID = SectionID;
        }

        public void setChapterID(String ChapterID) {
            this.ChapterID = ChapterID;
        }

        public void setIsAnalysis(int IsAnalysis) {
            this.IsAnalysis = IsAnalysis;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public void setCollectCount(int CollectCount) {
            this.CollectCount = CollectCount;
        }

        public void setIsDifficult(int IsDifficult) {
            this.IsDifficult = IsDifficult;
        }

        public void setRightCount(int RightCount) {
            this.RightCount = RightCount;
        }

        public void setHandleTime(String HandleTime) {
            this.HandleTime = HandleTime;
        }

        public void setSubjectID(String SubjectID) {
            this.SubjectID = SubjectID;
        }

        public void setNum(int Num) {
            this.Num = Num;
        }

        public void setMaterialsSort(int MaterialsSort) {
            this.MaterialsSort = MaterialsSort;
        }

        public void setDifficultTestPointRate(int DifficultTestPointRate) {
            this.DifficultTestPointRate = DifficultTestPointRate;
        }

        public void setTextAnalysis(String TextAnalysis) {
            this.TextAnalysis = TextAnalysis;
        }

        public void setDealCorrecState(int DealCorrecState) {
            this.DealCorrecState = DealCorrecState;
        }

        public void setIsHaveAnalysis(int IsHaveAnalysis) {
            this.IsHaveAnalysis = IsHaveAnalysis;
        }

        public void setIsDifficultTestPoint(int IsDifficultTestPoint) {
            this.IsDifficultTestPoint = IsDifficultTestPoint;
        }

        /**
         * Stores the caller's list without copying, so the caller and this record share it.
         */
        public void setOptions(List<OptionsDTO> Options) {
            this.Options = Options;
        }


        /**
         * One answer choice in a DataDTO's Options list. It repeats ExamID and carries QuestionID,
         * but nothing checks that these match the owning record's ExamID or ID.
         */
        public static class OptionsDTO {
            private String Content;
            private String ExamID;
            private String ID;
            /**
             * IsRight is an int rather than a boolean, and nothing limits a list to a single entry
             * with a nonzero value.
             */
            private int IsRight;
            private String Name;
            private String QuestionID;
            /**
             * SelectCount is a plain stored counter. No method here increments it, so it changes
             * only through setSelectCount.
             */
            private int SelectCount;

            public String getContent() {
                return Content;
            }

            public String getExamID() {
                return ExamID;
            }

            public String getID() {
                return ID;
            }

            public int getIsRight() {
                return IsRight;
            }

            public String getName() {
                return Name;
            }

            public String getQuestionID() {
                return QuestionID;
            }

            public int getSelectCount() {
                return SelectCount;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public void setExamID(String ExamID) {
                this.ExamID = ExamID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setIsRight(int IsRight) {
                this.IsRight = IsRight;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public void setQuestionID(String QuestionID) {
                this.QuestionID = QuestionID;
            }

            public void setSelectCount(int SelectCount) {
                this.SelectCount = SelectCount;
            }
        }
    }
}
