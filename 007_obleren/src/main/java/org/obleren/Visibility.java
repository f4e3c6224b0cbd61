package org.obleren;

/**
 * The visibilities matched by Visibilities: each constant answers {@code match} by calling its own case.
 */
public enum Visibility {

  Same {
    @Override
    public <R> R match(VisibilityCases<R> cases) {
      return cases.Same();
    }
  },

  Package {
    @Override
    public <R> R match(VisibilityCases<R> cases) {
      return cases.Package();
    }
  },

  Smart {
    @Override
    public <R> R match(VisibilityCases<R> cases) {
      return cases.Smart();
    }
  };

  public abstract <R> R match(VisibilityCases<R> cases);

  public interface VisibilityCases<R> {

    R Same();

    R Package();

    R Smart();
  }
}
