/*
 * Routes integer command codes to the native library through JNICLibrary.doCommandNative, passing
 * the argument array unchanged and returning the native result. A failed call is retried once with
 * the same arguments, and the retry's outcome is reported through KSecurityPerfReport. Only if the
 * retry also fails are the first failure's details logged and a KSException thrown.
 */
package com.kuaishou.android.security.mainplugin;

import com.kuaishou.android.security.KSecurity;
import com.kuaishou.android.security.kfree.Router;
import com.kuaishou.android.security.ku.KSException;
import com.kuaishou.android.security.ku.perf.KSecurityPerfReport;

/**
 * 通过命令字进行Native逻辑调用的路由器。
 */

public class NativeCommandRouter implements Router {

	/**
	 * 以命令字的方式调用Native层的代码，失败时重试一次。
	 * @param command 命令字。
	 * @param commandParam 传入参数。
	 * @exception KSException 重试仍失败时抛出。
	 */
	@Override
	public Object doCommand(int command, Object... commandParam) throws KSException {
        // Stays null only when the native call itself returns null, because every failure path
        // either overwrites it on retry or throws.
        Object obj = null;
        try { 
               obj = JNICLibrary.doCommandNative(command, commandParam);
          
        }catch (Throwable localThrowable){ 
            // The 20004 report below runs only after a successful retry. Only a failed retry
            // leads to an exception.
            boolean isError=false;
            //retry
        	try{
        		obj=JNICLibrary.doCommandNative(command, commandParam);
            }catch (Throwable e) {
                isError=true;
                    KSecurityPerfReport.report(KSecurityPerfReport.TAG.KSG_EXCEPTION, KSecurity.getkSecurityParameterContext(), "retry load so docommand second fix nativemethod not found  "+e.getMessage(),20003,null );
            }
            if(!isError){
                KSecurityPerfReport.report(KSecurityPerfReport.TAG.KSG_EXCEPTION, KSecurity.getkSecurityParameterContext(), "retry load so docommand second success command=" + command,20004,null );
            }

            if(isError){
                  // Built from the first call's message, not the retry's, and only its error code
                  // reaches the caller, since the thrown KSException carries that code alone.
                  KSException newException = new KSException(localThrowable.getMessage(),true); 
                  KSecurity.getKSSILOG().onSeucrityError(newException);
                  KSecurity.getKSSILOG().report("kwsecurity_custom_key_01", String.format("exception command[%d] errno[%s]", command,localThrowable.getMessage()));
                  throw new KSException(newException.getErrorCode());
             }
       	}
        return obj;
	}
}
