package com.solnofen.app;

public final class R {
  private R() {
  }

  public static final class mipmap {
    public static int ic_launcher = 2131361792;

    private mipmap() {
    }
  }

  public static final class string {
    public static int app_name = 2131427329;

    private string() {
    }
  }

  public static final class style {
    public static int Theme_SolnoFen = 2131492872;

    private style() {
    }
  }

  public static final class xml {
    public static int backup_rules = 2131623936;

    public static int data_extraction_rules = 2131623937;

    private xml() {
    }
  }
}
