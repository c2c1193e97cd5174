package com.misalix.model;

/*****
 *@describe: 描述:验证码model
 */
public class SendeCodeModel {

    @Override
    public String toString() {
        return "SendeCodeModel{" +
                "registered=" + registered +
                ", bindOther=" + bindOther +
                '}';
    }

    /*****
     *返回值: 参数名:data, 类型:object, 描述:当数据平台有对应的用户时不为空
     *返回值: 字段:registered, 类型:bool, 描述:是否已注册
     *返回值: 字段:bindOther, 类型:bool, 描述:是否已绑定第三方
     * registered : true
     * bindOther : true
     */
    private boolean registered;
    /**
     * Verification code result. Both flags are primitive, so a missing value reads false, the same
     * as not registered or not bound.
     */
    private boolean bindOther;

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isBindOther() {
        return bindOther;
    }

    public void setBindOther(boolean bindOther) {
        this.bindOther = bindOther;
    }
}
