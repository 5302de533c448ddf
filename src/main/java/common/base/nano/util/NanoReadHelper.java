package common.base.nano.util;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * Reads one element of a repeated message field that is followed by another element of the same
 * field.
 */
public final class NanoReadHelper {

  private NanoReadHelper() {
  }

  /**
   * Reads the message into element, consumes the tag of the next element and returns the array
   * index advanced by step.
   */
  public static int readNextElement(CodedInputByteBufferNano input, MessageNano element,
      int index, int step) throws IOException {
    input.readMessage(element);
    input.readTag();
    return index + step;
  }
}
