/*
 * Handler contract: decides whether it accepts a packet, and processes packet data.
 */
package com.aldalin.sixgame.core.kwailink;

import com.kwai.chat.kwailink.data.PacketData;

public abstract interface PacketDataHandler {
  public abstract void processPacketData(PacketData packetData);

  public abstract boolean isAcceptedPacketData(PacketData packetData);
}
