placeholder for the skin engine's model file d_semultinet0875.pb: the engines are not on this host and their stand-ins do not read it
