/*
 * Hands out LogBuffers from a fixed array of lazily created slots, picking each slot from a shared
 * rotating counter and claiming it by flipping its available flag; release frees it again, and a
 * fresh unpooled buffer is returned when every tried slot is busy.
 */
package app.log;

import java.util.concurrent.atomic.AtomicInteger;

public class LogBufferPool {
   private LogBuffer[] buffers;
   private AtomicInteger counter = new AtomicInteger(0);

   public LogBufferPool(int count) {
      this.buffers = new LogBuffer[count];
   }

   public void release(LogBuffer buffer) {
      buffer.reset();
   }

   public LogBuffer acquire(int length) {
      // endIndex is the slot count, so one call tries at most count + 1 slots before falling back.
      return this.acquireAt(0, this.buffers.length, length);
   }

   LogBuffer acquireAt(int startIndex, int endIndex, int length) {
      // 构造原子循环自加数
      int current = this.counter.getAndIncrement();
      if (current > 65536) {// 最大安全值限制判断
         this.counter.compareAndSet(current, 0);
         if (current > 131072) {
            this.counter.set(0);
         }
      }

      // 获取池子中已有的数据
      LogBuffer[] ary = this.buffers;
      // 自市定位到合适的数据位
      int index = current & this.buffers.length - 1;
      LogBuffer buffer = ary[index];
      // 如果找不到，则构造新的
      if (buffer == null) {
         // This first request's length becomes the buffer's initial capacity; later holders reuse
         // it whatever length they ask for.
         buffer = new LogBuffer(length);
         // 存到池子中
         this.buffers[index] = buffer;
         // 设置外部不可用
         buffer.available.set(false);
         return buffer;
      } else {
         // 外部申请时，如果池子中当前可用，则设置为不可用
         if (buffer.available.compareAndSet(true, false)) {
            return buffer;
         }

         // 外部申请时，当前已经被占用了，则并发递增寻找下一个
         if (endIndex > 0 && startIndex < endIndex) {
            return this.acquireAt(startIndex + 1, endIndex, length);
         } else {
            return new LogBuffer(length);
         }
      }
   }
}
