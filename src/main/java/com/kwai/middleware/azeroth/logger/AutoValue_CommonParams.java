/*
 * Holds an immutable set of logger parameters: a required SDK name, an optional sub-business tag,
 * and two required flags for encryption and real-time delivery. The nested Builder collects values
 * through chained setters. Its build() checks that every required value was set before it calls
 * the private constructor, so within this file an instance only comes out of build(). subBiz is
 * the only field that may be null, and equals, hashCode and toString all handle that case.
 */
package com.kwai.middleware.azeroth.logger;

import android.support.annotation.Nullable;

final class AutoValue_CommonParams extends CommonParams {
  private final String sdkName;
  private final String subBiz;
  private final boolean needEncrypt;
  private final boolean realtime;

  private AutoValue_CommonParams(
      String sdkName,
      @Nullable String subBiz,
      boolean needEncrypt,
      boolean realtime) {
    this.sdkName = sdkName;
    this.subBiz = subBiz;
    this.needEncrypt = needEncrypt;
    this.realtime = realtime;
  }

  @Override
  public boolean needEncrypt() {
    return needEncrypt;
  }

  @Override
  public boolean realtime() {
    return realtime;
  }

  @Override
  public String sdkName() {
    return sdkName;
  }

  @Override
  @Nullable
  public String subBiz() {
    return subBiz;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CommonParams) {
      CommonParams that = (CommonParams) o;
      // Reads the other side through its accessors rather than its fields, so any CommonParams
      // with the same values compares equal. subBiz alone needs the null-aware check: null matches
      // only null.
      return this.sdkName.equals(that.sdkName())
          && (this.subBiz == null ? that.subBiz() == null : this.subBiz.equals(that.subBiz()))
          && this.needEncrypt == that.needEncrypt()
          && this.realtime == that.realtime();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    // Each field is folded in by multiplying the running hash by 1000003 and then XOR-ing in the
    // field's hash. Field order therefore matters, and a null subBiz contributes 0.
    hash *= 1000003;
    hash ^= sdkName.hashCode();
    hash *= 1000003;
    hash ^= (subBiz == null) ? 0 : subBiz.hashCode();
    hash *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    hash ^= needEncrypt ? 1231 : 1237;
    hash *= 1000003;
    hash ^= realtime ? 1231 : 1237;
    return hash;
  }

  @Override
  public String toString() {
    return "CommonParams{sdkName=" + sdkName
        + ", subBiz=" + subBiz
        + ", needEncrypt=" + needEncrypt
        + ", realtime=" + realtime
        + "}";
  }

  static final class Builder extends CommonParams.Builder {
    private String sdkName;
    private String subBiz;
    /**
     * Boxed so that build() can tell a flag that was never set (null) from one set to false.
     */
    private Boolean needEncrypt;
    private Boolean realtime;

    Builder() {
    }

    @Override
    public CommonParams.Builder setSdkName(String sdkName) {
      // Rejects null here at once, rather than leaving build() to report sdkName as missing.
      if (sdkName == null) {
        throw new NullPointerException("Null sdkName");
      }
      this.sdkName = sdkName;
      return this;
    }

    @Override
    public CommonParams.Builder setSubBiz(@Nullable String subBiz) {
      this.subBiz = subBiz;
      return this;
    }

    @Override
    public CommonParams.Builder setNeedEncrypt(boolean needEncrypt) {
      this.needEncrypt = needEncrypt;
      return this;
    }

    public CommonParams.Builder setRealtime(boolean realtime) {
      this.realtime = realtime;
      return this;
    }

    @Override
    CommonParams build() {
      // Collects the names of every unset required property, each with a leading space, so one
      // exception reports them all. For example, with only needEncrypt set, the message reads
      // "Missing required properties: sdkName realtime". subBiz is optional and is never reported.
      String missing = "";
      if (this.sdkName == null) {
        missing += " sdkName";
      }
      if (this.needEncrypt == null) {
        missing += " needEncrypt";
      }
      if (this.realtime == null) {
        missing += " realtime";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_CommonParams(
          this.sdkName,
          this.subBiz,
          this.needEncrypt,
          this.realtime);
    }
  }
}
