package org.obleren;

/**
 * The flavours matched by Flavours: each constant answers {@code match} by calling its own case.
 */
public enum Flavour {

  Jdk {
    @Override
    public <R> R match(Cases<R> cases) {
      return cases.Jdk();
    }
  },

  Fj {
    @Override
    public <R> R match(Cases<R> cases) {
      return cases.Fj();
    }
  },

  Fugue {
    @Override
    public <R> R match(Cases<R> cases) {
      return cases.Fugue();
    }
  },

  Fugue2 {
    @Override
    public <R> R match(Cases<R> cases) {
      return cases.Fugue2();
    }
  },

  Javaslang {
    @Override
    public <R> R match(Cases<R> cases) {
      return cases.Javaslang();
    }
  },

  HighJ {
    @Override
    public <R> R match(Cases<R> cases) {
      return cases.HighJ();
    }
  },

  Guava {
    @Override
    public <R> R match(Cases<R> cases) {
      return cases.Guava();
    }
  };

  public abstract <R> R match(Cases<R> cases);

  public interface Cases<R> {

    R Jdk();

    R Fj();

    R Fugue();

    R Fugue2();

    R Javaslang();

    R HighJ();

    R Guava();
  }
}
