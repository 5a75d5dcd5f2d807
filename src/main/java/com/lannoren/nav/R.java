package com.lannoren.nav;

public final class R {

  private R() {}

  public static final class color {

    private color() {}

    public static int ic_launcher_background = 0x7f050035;
  }

  public static final class drawable {

    private drawable() {}

    public static int banner1 = 0x7f07004f;

    public static int banner2 = 0x7f070050;

    public static int banner_best = 0x7f070051;

    public static int banner_main = 0x7f070052;

    public static int banner_new = 0x7f070053;

    public static int ic_launcher = 0x7f070064;

    public static int ic_launcher_fg = 0x7f070065;

    public static int ic_telegram = 0x7f070066;

    public static int logo_1win = 0x7f070068;

    public static int logo_1xbet = 0x7f070069;

    public static int logo_7k = 0x7f07006a;

    public static int logo_arkada = 0x7f07006b;

    public static int logo_atom = 0x7f07006c;

    public static int logo_banda = 0x7f07006d;

    public static int logo_beef = 0x7f07006e;

    public static int logo_cactus = 0x7f07006f;

    public static int logo_eva = 0x7f070070;

    public static int logo_flagman = 0x7f070071;

    public static int logo_fugu = 0x7f070072;

    public static int logo_gizbo = 0x7f070073;

    public static int logo_iris = 0x7f070074;

    public static int logo_irwin = 0x7f070075;

    public static int logo_jet = 0x7f070076;

    public static int logo_joycasino = 0x7f070077;

    public static int logo_jozz = 0x7f070078;

    public static int logo_kush = 0x7f070079;

    public static int logo_leebet = 0x7f07007a;

    public static int logo_martin = 0x7f07007b;

    public static int logo_melbet = 0x7f07007c;

    public static int logo_mostbet = 0x7f07007d;

    public static int logo_motor = 0x7f07007e;

    public static int logo_playfortuna = 0x7f07007f;

    public static int logo_r7 = 0x7f070080;

    public static int logo_riobet = 0x7f070081;

    public static int logo_rox = 0x7f070082;

    public static int logo_starda = 0x7f070083;

    public static int logo_vavada = 0x7f070084;

    public static int logo_vodka = 0x7f070085;

    public static int logo_winity = 0x7f070086;

    public static int logo_xon = 0x7f070087;

    public static int newbanner = 0x7f070088;
  }

  public static final class mipmap {

    private mipmap() {}

    public static int ic_launcher = 0x7f0c0000;

    public static int ic_launcher_round = 0x7f0c0001;
  }

  public static final class string {

    private string() {}

    public static int app_name = 0x7f0d001c;
  }

  public static final class style {

    private style() {}

    public static int Theme_LannoRen = 0x7f0e0114;
  }

  public static final class xml {

    private xml() {}

    public static int file_paths = 0x7f100000;

    public static int network_security_config = 0x7f100001;
  }
}
