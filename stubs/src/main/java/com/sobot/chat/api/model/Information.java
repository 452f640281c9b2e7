// Stand-in for the Sobot chat SDK's Information: the visitor details handed to the chat.
package com.sobot.chat.api.model;

public class Information {

    private String appKey, color, uid, uname, realname, phone, email, qq, weixin, weibo, birthday;
    private String remark, visitTitle, visitUrl, skillSetId, skillSetName;
    private int sex, initModeType;
    private boolean backOrClose, showSatisfaction, artificialIntelligence, useVoice;

    public String getUid() { return uid; }

    public void setAppKey(String appKey) { this.appKey = appKey; }

    public void setColor(String color) { this.color = color; }

    public void setUid(String uid) { this.uid = uid; }

    public void setUname(String uname) { this.uname = uname; }

    public void setRealname(String realname) { this.realname = realname; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setSex(int sex) { this.sex = sex; }

    public void setEmail(String email) { this.email = email; }

    public void setQq(String qq) { this.qq = qq; }

    public void setWeixin(String weixin) { this.weixin = weixin; }

    public void setWeibo(String weibo) { this.weibo = weibo; }

    public void setBirthday(String birthday) { this.birthday = birthday; }

    public void setRemark(String remark) { this.remark = remark; }

    public void setVisitTitle(String visitTitle) { this.visitTitle = visitTitle; }

    public void setVisitUrl(String visitUrl) { this.visitUrl = visitUrl; }

    public void setBackOrClose(boolean backOrClose) { this.backOrClose = backOrClose; }

    public void setShowSatisfaction(boolean showSatisfaction) { this.showSatisfaction = showSatisfaction; }

    public void setArtificialIntelligence(boolean ai) { this.artificialIntelligence = ai; }

    public void setSkillSetId(String skillSetId) { this.skillSetId = skillSetId; }

    public void setSkillSetName(String skillSetName) { this.skillSetName = skillSetName; }

    public void setUseVoice(boolean useVoice) { this.useVoice = useVoice; }

    public void setInitModeType(int initModeType) { this.initModeType = initModeType; }
}
