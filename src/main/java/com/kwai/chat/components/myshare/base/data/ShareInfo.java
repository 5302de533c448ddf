/*
 * Serializable base for share payloads, so it can travel as an Intent extra; type is WEB unless a
 * subclass changes it, and it selects the share branch.
 */
package com.kwai.chat.components.myshare.base.data;

import java.io.Serializable;

public class ShareInfo implements Serializable
{
    protected Type type;
    
    public ShareInfo()
    {
        type = Type.WEB;
    }
    
    public boolean isPicType() {
        return type == Type.PIC;
    }
    
    public boolean isWebType()
    {
        return  type == Type.WEB;
    }
    
    public static enum Type {
        WEB, PIC;
    }
}
