/*
 * Turns a raw link packet into a typed response by calling that class's static parseFrom(byte[])
 * through reflection. Failures come back as a processing exception with a code: the packet's own
 * code when it is nonzero, -1 when the packet or its data is null, and -3 when parsing throws.
 */
package com.aldalin.sixgame.core.kwailink;

import app.context.AppContext;
import app.log.Logger;
import com.kwai.chat.kwailink.data.PacketData;
import com.aldalin.sixgame.core.R;

import java.lang.reflect.Method;

public class KwaiLinkPacketProcessor {
  public static <T> T processPacket(PacketData packetData, Class<T> clazz) throws KwaiLinkPackProcessException {
    // The null and error checks run before any reflection, so a server error code is reported as
    // it is and is not hidden by a parse failure.
    if (packetData != null && packetData.getData() != null) {
      if (packetData.getErrorCode() != 0) {
        throw new KwaiLinkPackProcessException(packetData.getErrorCode(), packetData.getErrorMsg());
      }
      try {
        Method method = clazz.getMethod("parseFrom", byte[].class);
        // The receiver is null because parseFrom is static. The byte array is wrapped in Object[]
        // so that it is passed as the one argument.
        T       response = (T)method.invoke(null, new Object[]{packetData.getData()});
        if (response != null) {
          return response;
        } else {
          throw new KwaiLinkPackProcessException(-2, AppContext.getContext().getResources()
                                                               .getString(R.string.network_error));
        }
      } catch (Exception e) {
        Logger.logWarn(e.getMessage());
        throw new KwaiLinkPackProcessException(-3, "response data is not " + clazz.getName() + " pb");
      }
    } else {
      throw new KwaiLinkPackProcessException(-1, AppContext.getContext().getResources()
                                                           .getString(R.string.network_error));
    }
  }
}
