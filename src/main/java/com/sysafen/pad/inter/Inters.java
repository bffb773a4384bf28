package com.sysafen.pad.inter;

/**
 * 定义一些公用的接口
 * 
 */
public interface Inters
{
    /**
     * mainAct界面  班次被点击的回调
     * @param tdc 
     */
    public void shiftItemClick(String tdc);
    
}
